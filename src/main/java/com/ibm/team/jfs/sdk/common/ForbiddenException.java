package com.ibm.team.jfs.sdk.common;

/**
 * The current user or consumer may not reach the resource.
 */
public class ForbiddenException extends JfsException {

	private static final long serialVersionUID = 1L;

	public ForbiddenException(String message, Throwable cause) {
		super(message, cause);
	}
}
