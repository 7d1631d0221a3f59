package com.ibm.team.jfs.internal.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes writes on to another stream; close() only flushes it, so that the stream stays open for
 * whoever owns it.
 */
public class UncloseableOutputStream extends OutputStream {

	private final OutputStream out;

	public UncloseableOutputStream(OutputStream out) {
		this.out = out;
	}

	public void write(int b) throws IOException {
		out.write(b);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.flush();
	}
}
