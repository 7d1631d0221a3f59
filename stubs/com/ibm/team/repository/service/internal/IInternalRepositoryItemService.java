/*
 * Stand-in for the host server: changes stored states in place.
 */
package com.ibm.team.repository.service.internal;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.TeamRepositoryException;

public interface IInternalRepositoryItemService {

    /** Overwrites the stored state oldState with newState, keeping its ids. */
    void updateState(IAuditable oldState, IAuditable newState) throws TeamRepositoryException;
}
