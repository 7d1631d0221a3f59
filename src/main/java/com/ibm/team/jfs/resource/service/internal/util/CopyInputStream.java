package com.ibm.team.jfs.resource.service.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads from one stream and writes every byte read to a copy stream. Failures of the copy are
 * recorded rather than thrown, and after one the copy is skipped; the reads go on. The read-side
 * mirror of {@link DispatchingOutputStream}.
 */
public class CopyInputStream extends InputStream {

	private InputStream inputStream;
	private OutputStream copyOutputStream;
	private IOException outputException;

	public CopyInputStream(InputStream inputStream, OutputStream copyOutputStream) {
		this.inputStream = inputStream;
		this.copyOutputStream = copyOutputStream;
	}

	/**
	 * Null as long as the copy has never failed.
	 */
	public IOException getOutputException() {
		return outputException;
	}

	public int read() throws IOException {
		int b = inputStream.read();
		if (b != -1 && outputException == null) {
			try {
				copyOutputStream.write(b);
			} catch (IOException e) {
				outputException = e;
			}
		}
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int count = inputStream.read(b, off, len);
		if (count > 0 && outputException == null) {
			try {
				copyOutputStream.write(b, off, count);
			} catch (IOException e) {
				outputException = e;
			}
		}
		return count;
	}

	public int available() throws IOException {
		return inputStream.available();
	}

	/**
	 * Closes both streams; a failure closing the copy is recorded, not thrown.
	 */
	public void close() throws IOException {
		try {
			copyOutputStream.close();
		} catch (IOException e) {
			if (outputException == null) {
				outputException = e;
			}
		}
		inputStream.close();
	}
}
