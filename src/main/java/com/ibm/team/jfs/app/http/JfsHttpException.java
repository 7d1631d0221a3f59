package com.ibm.team.jfs.app.http;

import java.io.IOException;

/**
 * An error to answer with an HTTP status: the status code, an optional sub-status, and the
 * response content (the message) with its content type.
 */
public class JfsHttpException extends IOException {

	private static final long serialVersionUID = 1L;

	private final int statusCode;
	private String subStatus;

	public JfsHttpException(int statusCode, String message, Throwable cause) {
		super(message, cause);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getSubStatus() {
		return subStatus;
	}

	public void setSubStatus(String subStatus) {
		this.subStatus = subStatus;
	}

	public String getResponseContent() {
		return getMessage();
	}

	public String getResponseContentType() {
		return "text/html; charset=UTF-8"; //$NON-NLS-1$
	}
}
