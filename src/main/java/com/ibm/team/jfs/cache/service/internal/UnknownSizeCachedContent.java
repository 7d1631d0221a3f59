/*
 * Holds content of unknown size in memory until more than maxInMemory bytes have been written,
 * then moves it to a file in the service's temp directory. The returned stream checks each write's
 * length before passing it on. Reads, length and expiry go to whichever content is current.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.CachedContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UnknownSizeCachedContent extends CachedContent {

    CachedContent cachedContent;
	long maxInMemory;
	CachedContentService cachedContentService;

	public UnknownSizeCachedContent(long maxInMemory, CachedContentService cachedContentService) {
		super();
		this.cachedContent = new MemoryCachedContent(cachedContentService);
		this.maxInMemory = maxInMemory;
		this.cachedContentService = cachedContentService;
	}

	@Override
	public void expired() {
		cachedContent.expired();
	}

	@Override
	public byte[] getBytes() throws IOException {
		return cachedContent.getBytes();
	}

	@Override
	public InputStream getInputStream() {
		return cachedContent.getInputStream();
	}

	@Override
	public long getLength() {
		return cachedContent.getLength();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		
		return new OutputStream() {
			// bytes written so far while in memory, -1 once switched to a file
			int count = 0;
			OutputStream output = cachedContent.getOutputStream();
			
			private void checkBound(int length) throws IOException{
				// Once the content has moved to a file, count stays at -1 and no more checks are
				// made.
				if(count == -1) return;
				count += length;
				// With maxInMemory 10, writes of 6 and then 5 bytes bring count to 11, so the 6
				// buffered bytes are copied to the file before the 5 new bytes are written there.
				if(count > maxInMemory){
					FileCachedContent newCachedContent = new FileCachedContent(cachedContentService.getTempDirRoot(true));
					OutputStream newOutput = newCachedContent.getOutputStream();
					((ByteArrayOutputStream)output).writeTo(newOutput);
					this.output = newOutput;
					// Replacing the outer field sends later reads and expired() to the file
					// content.
					cachedContent = newCachedContent;
					count = -1;
				}
			}
			
			@Override
			public void close() throws IOException {
				output.close();
			}

			@Override
			public void flush() throws IOException {
				output.flush();
			}

			@Override
			public void write(byte[] b) throws IOException {
				checkBound(b.length);
				output.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				checkBound(len);
				output.write(b, off, len);
			}

			@Override
			public void write(int b) throws IOException {
				checkBound(1);
				output.write(b);
			}

		};
	}

}
