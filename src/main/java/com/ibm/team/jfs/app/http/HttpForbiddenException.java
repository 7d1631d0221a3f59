/*
 * Signals a 403 status; the given message becomes the HTML response content.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 403 Forbidden.
 */
public class HttpForbiddenException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpForbiddenException(String message) {
		super(403, message, null);
	}
}
