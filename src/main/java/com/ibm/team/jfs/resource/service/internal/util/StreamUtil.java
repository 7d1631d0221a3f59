/*
 * Copies an input stream to an output stream in 8192-byte chunks until read returns -1, leaving
 * flushing and closing both streams to the caller.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

	public static void copyAllBytes(InputStream inputStream,
			OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[8192];
		int readSize = 0;
		for(;;) {
			readSize = inputStream.read(buffer);
			if (readSize == -1) {
				break;
			}
			outputStream.write(buffer, 0, readSize);
		}
	}


}
