/*
 * Signals a 412 status with either the fixed message "Precondition Failed" or the caller's
 * message, sent as HTML response content.
 */
package com.ibm.team.jfs.app.http;

/**
 * HTTP 412 Precondition Failed.
 */
public class HttpPreconditionFailedException extends JfsHttpException {

	private static final long serialVersionUID = 1L;

	public HttpPreconditionFailedException() {
		super(412, "Precondition Failed", null); //$NON-NLS-1$
	}

	public HttpPreconditionFailedException(String message) {
		super(412, message, null);
	}
}
