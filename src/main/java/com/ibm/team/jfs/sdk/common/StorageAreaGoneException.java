package com.ibm.team.jfs.sdk.common;

/**
 * The storage area of the resource has been archived.
 */
public class StorageAreaGoneException extends JfsException {

	private static final long serialVersionUID = 1L;

	public StorageAreaGoneException() {
		super();
	}
}
