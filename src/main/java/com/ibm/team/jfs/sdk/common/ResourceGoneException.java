package com.ibm.team.jfs.sdk.common;

/**
 * The resource has been archived.
 */
public class ResourceGoneException extends JfsException {

	private static final long serialVersionUID = 1L;

	public ResourceGoneException() {
		super();
	}
}
