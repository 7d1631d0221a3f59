/*
 * Signals a 500 status with no chained cause; the message becomes the HTML response.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 500 Internal Server Error.
 */
public class HttpInternalServerErrorException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpInternalServerErrorException(String message) {
		super(500, message, null);
	}
}
