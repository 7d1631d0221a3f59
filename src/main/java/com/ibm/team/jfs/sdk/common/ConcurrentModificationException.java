package com.ibm.team.jfs.sdk.common;

/**
 * A working copy was saved after another save of the same resource.
 */
public class ConcurrentModificationException extends JfsException {

	private static final long serialVersionUID = 1L;

	public ConcurrentModificationException() {
		super();
	}
}
