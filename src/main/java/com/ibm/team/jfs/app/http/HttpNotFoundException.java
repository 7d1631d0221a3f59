/*
 * Signals a 404 status and keeps the underlying cause; the message becomes the HTML response
 * content.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 404 Not Found.
 */
public class HttpNotFoundException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpNotFoundException(String message, Throwable cause) {
		super(404, message, cause);
	}
}
