package com.ibm.team.jfs.sdk.common;

/**
 * A new resource met another resource created at the same URI.
 */
public class ConcurrentCreationException extends JfsException {

	private static final long serialVersionUID = 1L;

	public ConcurrentCreationException() {
		super();
	}
}
