/*
 * Stand-in for the host server: tells whether the server is read-only.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface IReadOnlyModeService {

    boolean isReadOnlyMode() throws TeamRepositoryException;
}
