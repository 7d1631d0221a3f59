/*
 * Stores cached content in a temporary file under the given root directory. It counts the input
 * streams it hands out so that the file is deleted only after the content is marked expired and
 * every reader has closed. getInputStream raises the count, and closing the returned stream lowers
 * it and checks again whether the file can be deleted. Deletions run on a pool of 20 daemon
 * threads shared by all instances.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.resource.service.internal.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class FileCachedContent extends CachedContent {

	File file;
	/**
	 * Input streams handed out by getInputStream and not yet closed; the file is not deleted until
	 * this reaches zero.
	 */
	private AtomicInteger clients = new AtomicInteger(0);
	private volatile boolean expired = false;

	/**
	 * Its threads are daemon threads, so pending deletions do not keep the JVM alive.
	 */
	private static ExecutorService ThreadPool = Executors.newFixedThreadPool(
			20, new ThreadFactory() {
				private final AtomicInteger threadNumber = new AtomicInteger(1);

				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r);
					t.setName("FileCachedContent-"
							+ threadNumber.getAndIncrement());
					t.setDaemon(true);
					if (t.getPriority() != Thread.NORM_PRIORITY)
						t.setPriority(Thread.NORM_PRIORITY);
					return t;
				}
			});

	public FileCachedContent(File root) throws IOException {
		// The name starts with "jfs", and the null suffix gives the default ".tmp".
		this.file = File.createTempFile("jfs", null, root);
	}

	void closingInputStream() {
		clients.getAndDecrement();
		this.deleteFileIfNeeded();
	}

	private void deleteFileIfNeeded() {
		// Both conditions are required: if the content expires while two readers are open, the
		// file stays until the second close brings the count to 0.
		if (this.expired && clients.get() <= 0) {
			ThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					FileCachedContent.this.file.delete();
				}
			});
		}
	}

	@Override
	public void expired() {
		this.expired = true;
		deleteFileIfNeeded();
	}

	@Override
	public byte[] getBytes() throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(this.file);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			StreamUtil.copyAllBytes(inputStream, outputStream);
			return outputStream.toByteArray();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	@Override
	public InputStream getInputStream() {
		if (this.expired) {
			return null;
		}
		this.clients.getAndIncrement();

		try {
			// Overriding close ties each stream's lifetime to the reader count, so the last close
			// after expiry deletes the file.
			FileInputStream fileInputStream = new FileInputStream(this.file) {
				@Override
				public void close() throws IOException {
					super.close();
					FileCachedContent.this.closingInputStream();
				}

			};

			return new BufferedInputStream(fileInputStream);
		} catch (FileNotFoundException e) {
			// No stream was returned, so the increment is undone, and the missing file is treated
			// as expired so later calls return null at once.
			clients.getAndDecrement();
			this.expired = true;
			return null;
		}
	}

	@Override
	public long getLength() {
		return this.file.length();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		// Opening this stream truncates the temp file, so each write replaces the whole content.
		return new BufferedOutputStream(new FileOutputStream(this.file));
	}

}
