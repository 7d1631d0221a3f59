package com.ibm.team.jfs.app.http.util;

/**
 * An XML namespace: its URI and the prefix it is written with.
 */
public class Namespace {

	private final String uri;
	private final String prefix;

	public Namespace(String uri, String prefix) {
		this.uri = uri;
		this.prefix = prefix;
	}

	public String getUri() {
		return uri;
	}

	public String getPrefix() {
		return prefix;
	}

	/** The name in this namespace: the namespace URI followed by the local name. */
	public String namespacedName(String localName) {
		return uri + localName;
	}
}
