/*
 * Signals a 409 status; the fixed message "Conflict" becomes the HTML response content.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 409 Conflict.
 */
public class HttpConflictException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpConflictException() {
		super(409, "Conflict", null); //$NON-NLS-1$
	}
}
