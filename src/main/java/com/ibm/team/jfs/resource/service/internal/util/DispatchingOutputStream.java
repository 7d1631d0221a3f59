/*
 * Copies every byte written to two output streams. A failure of the first stream is recorded once
 * and stops further writes and flushes to it. The second stream keeps receiving data, its failures
 * propagate to the caller, and the caller can check getFirstOutputException afterwards.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import java.io.IOException;
import java.io.OutputStream;

public class DispatchingOutputStream extends OutputStream {

	private OutputStream firstOutputStream;
	private	OutputStream secondOutputStream;
	/**
	 * First exception raised by the first stream; null while that stream is healthy.
	 */
	private IOException firstOutputException;
	
	public DispatchingOutputStream(OutputStream firstOutputStream, OutputStream secondOutputStream)
	{
		firstOutputException = null;
		
		this.firstOutputStream = firstOutputStream;
		this.secondOutputStream = secondOutputStream;
	}
	
	/**
	 * Closes the first stream even after an earlier failure and ignores its close error without
	 * recording it; the second stream's close error propagates.
	 */
	public void close() throws IOException {
		try {
			firstOutputStream.close();
		}
		catch ( IOException e ) {}
		
		secondOutputStream.close();
	}

	public void flush() throws IOException {
		
		if ( firstOutputException == null ) {
			try {
				firstOutputStream.flush();
			}
			catch (IOException e) {
				firstOutputException = e;
			}
		}
		secondOutputStream.flush();
	}

	public IOException getFirstOutputException() {
		return firstOutputException;
	}
	
	public void write(byte[] b) throws IOException {

		if ( firstOutputException == null ) {
			try {
				firstOutputStream.write(b);
			}
			catch (IOException e) {
				firstOutputException = e;
			}
		}
		secondOutputStream.write(b);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		
		if ( firstOutputException == null ) {
			try {
				firstOutputStream.write(b, off, len);
			}
			catch (IOException e) {
				firstOutputException = e;
			}
		}
		secondOutputStream.write(b,off,len);
	}

	public void write(int b) throws IOException {

		if ( firstOutputException == null ) {
			try {
				firstOutputStream.write(b);
			}
			catch (IOException e) {
				firstOutputException = e;
			}
		}
		secondOutputStream.write(b);
	}
}
