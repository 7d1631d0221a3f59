/*
 * Stand-in for the host server: the server's clock.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface ITimeService {

    long getCurrentTimeMillis() throws TeamRepositoryException;
}
