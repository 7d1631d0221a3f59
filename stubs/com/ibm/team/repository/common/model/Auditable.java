/*
 * Stand-in for the host server: the EMF model type of an auditable item.
 */
package com.ibm.team.repository.common.model;

import java.sql.Timestamp;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.UUID;

public interface Auditable extends AuditableHandle, IAuditable {

    Timestamp getModified();

    void setModified(Timestamp modified);

    void setModifiedBy(IContributorHandle modifiedBy);

    /** The state id the next save gives the new state, instead of a new one. */
    void setRequestedStateId(UUID stateId);

    /** For a working copy, the state id of the state it was taken from; else null. */
    UUID getWorkingCopyPredecessor();
}
