package com.ibm.team.jfs.sdk.common;

/**
 * The operation is not allowed in the service's current state (for example outside an online
 * migration).
 */
public class IllegalOperationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public IllegalOperationException(String message) {
		super(message);
	}
}
