/*
 * Signals a 503 status with no chained cause; the given message becomes the HTML response content.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 503 Service Unavailable.
 */
public class HttpServiceUnavailableException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpServiceUnavailableException(String message) {
		super(503, message, null);
	}
}
