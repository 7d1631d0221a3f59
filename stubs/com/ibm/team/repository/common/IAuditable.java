/*
 * Stand-in for the host server: a state of an item whose states form a history.
 */
package com.ibm.team.repository.common;

public interface IAuditable extends IManagedItem, IAuditableHandle {

    /** The handle of the state this one was saved over, or null for the first state. */
    IAuditableHandle getPredecessorState();
}
