/*
 * Signals a 400 status, with or without a chained cause; the message becomes the UTF-8 HTML
 * response content.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 400 Bad Request.
 */
public class HttpBadRequestException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpBadRequestException(String message) {
		super(400, message, null);
	}

	public HttpBadRequestException(String message, Throwable cause) {
		super(400, message, cause);
	}
}
