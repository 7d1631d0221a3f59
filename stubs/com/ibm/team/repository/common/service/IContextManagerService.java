/*
 * Stand-in for the host server: tells whether the current user belongs to a context.
 */
package com.ibm.team.repository.common.service;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface IContextManagerService {

    boolean isUserInContextURL(String contextUrl) throws TeamRepositoryException;
}
