/*
 * Holds cached content in memory and reports its size to CachedContentService. Closing the output
 * stream registers the byte count, and expiry or finalization deregisters it. A value of -1 in
 * registeredMemory marks that nothing is registered, so repeated calls to either method do
 * nothing.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.CachedContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MemoryCachedContent extends CachedContent {

	private CachedContentService cachedContentService;
	/**
	 * Either -1 or the exact count passed to registerMemory, so deregistration subtracts the same
	 * amount even if the content grew later.
	 */
	private long registeredMemory = -1;
	private ByteArrayOutputStream content;

	public MemoryCachedContent(CachedContentService cachedContentService) {
		this.cachedContentService = cachedContentService;
		this.content = new ByteArrayOutputStream() {
			@Override
			public void close() throws IOException {
				super.close();
				MemoryCachedContent.this.registerMemory();
			}

		};
	}

	synchronized void deregisterMemory() {
		if (this.registeredMemory == -1) {
			return;
		}
		this.cachedContentService.deRegisterMemory(this.registeredMemory);
		this.registeredMemory = -1;
	}

	@Override
	public void expired() {
		deregisterMemory();
		super.expired();
	}

	@Override
	protected void finalize() throws Throwable {
		deregisterMemory();
		super.finalize();
	}

	@Override
	public byte[] getBytes() {
		return this.content.toByteArray();
	}

	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(getBytes());
	}

	@Override
	public long getLength() {
		return this.content.size();
	}

	@Override
	public OutputStream getOutputStream() {
		return this.content;
	}

	synchronized void registerMemory() {
		if (this.registeredMemory != -1) {
			return;
		}
		// The size is read when the stream closes: if 4096 bytes were written and then closed,
		// 4096 is registered.
		this.registeredMemory = getLength();
		this.cachedContentService.registerMemory(this.registeredMemory);
	}

}
