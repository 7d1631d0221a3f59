/*
 * Stand-in for the host server: the base of a participant that the server asks whether the current user may read items.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.IManagedItem;
import com.ibm.team.repository.common.TeamRepositoryException;

public abstract class AbstractComponentPermissionParticipant extends AbstractService {

    /** One answer per item. */
    public abstract boolean[] isAuthorizedItems(IManagedItem[] items) throws TeamRepositoryException;
}
