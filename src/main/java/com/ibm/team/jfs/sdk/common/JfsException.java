package com.ibm.team.jfs.sdk.common;

/**
 * Base of the checked exceptions of the resource service. It is no repository exception: callers
 * catch the two apart.
 */
public class JfsException extends Exception {

	private static final long serialVersionUID = 1L;

	public JfsException() {
		super();
	}

	public JfsException(String message) {
		super(message);
	}

	public JfsException(String message, Throwable cause) {
		super(message, cause);
	}
}
