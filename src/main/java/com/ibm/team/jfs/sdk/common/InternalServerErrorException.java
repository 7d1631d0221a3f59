package com.ibm.team.jfs.sdk.common;

/**
 * The repository failed while serving a request. Unchecked: it leaves methods that declare only
 * repository exceptions.
 */
public class InternalServerErrorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InternalServerErrorException(String message, Throwable cause) {
		super(message, cause);
	}
}
