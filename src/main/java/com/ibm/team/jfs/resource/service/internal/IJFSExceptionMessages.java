/*
 * Holds fixed English exception message texts about HTTP methods, teams, the X-Owning-Team header
 * and resource moves, as interface constants that any class can reference.
 */
package com.ibm.team.jfs.resource.service.internal;

public interface IJFSExceptionMessages {

	/**
	 * Ends with a space so that an operation name or other text can be appended directly after it.
	 */
	public final static String AN_ERROR_OCCURRED_DURING = "An error occurred during ";
	public final static String AN_ERROR_OCCURRED_DURING_GET = "An error occurred during GET.";
	public final static String AN_ERROR_OCCURRED_DURING_PUT = "An error occurred during PUT.";
	public final static String AN_ERROR_OCCURRED_DURING_POST = "An error occurred during POST.";
	public final static String AN_ERROR_OCCURRED_DURING_DELETE = "An error occurred during DELETE.";
	public final static String TEAM_DOES_NOT_EXIST = "Team does not exist.";
	public final static String FOUND_MULTIPLE_TEAMS_WITH_THE_SAME_NAME = "Found multiple teams with the same name";
	public final static String MALFORMED_X_OWNING_TEAM_HEADER = "Received a X-Owning-Team header that wasn't a well-formed URI.";
	public final static String FORBIDDEN_MOVE_MSG = "Insufficent Permission to Move Resource";
}
