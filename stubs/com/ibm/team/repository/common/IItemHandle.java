/*
 * Stand-in for the host server: the handle of a stored item, naming its item id and, for a
 * particular state, its state id.
 */
package com.ibm.team.repository.common;

public interface IItemHandle {

    UUID getItemId();

    /** The state id, or null for a handle to the current state. */
    UUID getStateId();

    IItemType getItemType();
}
