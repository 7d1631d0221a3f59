package com.ibm.team.jfs.sdk.common;

/**
 * No storage area is stored for the resource.
 */
public class StorageAreaNotFoundException extends JfsException {

	private static final long serialVersionUID = 1L;

	public StorageAreaNotFoundException(String uri) {
		super(uri);
	}
}
