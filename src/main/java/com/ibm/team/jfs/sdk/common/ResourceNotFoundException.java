package com.ibm.team.jfs.sdk.common;

/**
 * No resource is stored at the URI.
 */
public class ResourceNotFoundException extends JfsException {

	private static final long serialVersionUID = 1L;

	public ResourceNotFoundException() {
		super();
	}
}
