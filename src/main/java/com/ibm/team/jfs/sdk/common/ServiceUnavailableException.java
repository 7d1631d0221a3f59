package com.ibm.team.jfs.sdk.common;

/**
 * The service cannot answer until the server is configured.
 */
public class ServiceUnavailableException extends JfsException {

	private static final long serialVersionUID = 1L;

	public ServiceUnavailableException(String message) {
		super(message);
	}
}
