/*
 * Stand-in for the host server: a state of a stored item.
 */
package com.ibm.team.repository.common;

import java.sql.Timestamp;
import java.util.Date;

public interface IItem extends IItemHandle {

    UUID getContextId();

    void setContextId(UUID contextId);

    /** The time this state was saved. */
    Date modified();

    IContributorHandle getModifiedBy();

    /** The time the next save stamps on the new state, instead of the time of the save. */
    void setRequestedModified(Timestamp modified);

    /** A handle to this item's current state. */
    IItemHandle getItemHandle();

    /** A mutable copy of this state, of the same class, that remembers the state it came from. */
    IItem getWorkingCopy();
}
