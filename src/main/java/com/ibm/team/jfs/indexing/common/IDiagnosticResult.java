package com.ibm.team.jfs.indexing.common;

/**
 * Collects the errors, warnings and information of a diagnostic, and tells its status.
 */
public interface IDiagnosticResult {

	void error(String message);

	void warn(String message);

	void info(String message);

	String getStatus();

	String toDisplayString();
}
