package com.ibm.team.jfs.sdk.common;

/**
 * The resource or its content is not acceptable.
 */
public class IllegalResourceException extends JfsException {

	private static final long serialVersionUID = 1L;

	public IllegalResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
