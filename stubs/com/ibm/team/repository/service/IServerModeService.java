/*
 * Stand-in for the host server: the mode the server runs in.
 */
package com.ibm.team.repository.service;

public interface IServerModeService {

    /** Whether the server runs as the application that fronts the resource store. */
    boolean isThisApplication();
}
