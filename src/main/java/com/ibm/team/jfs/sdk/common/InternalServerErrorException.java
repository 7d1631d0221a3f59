package com.ibm.team.jfs.sdk.common;

/**
 * The repository failed while serving a request.
 */
public class InternalServerErrorException extends JfsException {

	private static final long serialVersionUID = 1L;

	public InternalServerErrorException(String message, Throwable cause) {
		super(message, cause);
	}
}
