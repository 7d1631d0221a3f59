/*
 * Stand-in for the host server: describes the server to its services.
 */
package com.ibm.team.repository.service;

public interface IServerDescriptionService {

    /** The public URI root of the server, ending in "/", or null when it is not configured. */
    String getPublicUriRoot();

    /** The URI of the server that knows the users, ending in "/". */
    String getJazzTeamServerURI();
}
