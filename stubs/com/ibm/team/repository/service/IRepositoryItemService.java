/*
 * Stand-in for the host server: the item store: each item keeps the full history of its states.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

public interface IRepositoryItemService {

    /** The profile that fetches every property. */
    Object COMPLETE = "COMPLETE"; //$NON-NLS-1$

    /** The current state of the item of the handle. */
    IItem fetchItem(IItemHandle handle, Object profile) throws TeamRepositoryException;

    /** The current states, null where an item is not stored. */
    IItem[] fetchItems(IItemHandle[] handles, Object profile) throws TeamRepositoryException;

    /** The state the handle names; a handle without a state id names the current state. */
    IAuditable fetchState(IAuditableHandle handle, Object profile) throws TeamRepositoryException;

    IAuditable[] fetchStates(IAuditableHandle[] handles, Object profile) throws TeamRepositoryException;

    /** Saves a working copy as the new current state of its item, and returns that state. */
    IItem saveItem(IItem workingCopy) throws TeamRepositoryException;

    /** Saves a working copy inside the running transaction. */
    IItemHandle saveItemInTxn(IItem workingCopy) throws TeamRepositoryException;

    /** Deletes the item with all its states. */
    void deleteItem(IItemHandle handle) throws TeamRepositoryException;

    void deleteItemInTxn(IItemHandle handle) throws TeamRepositoryException;

    boolean itemExists(IItemHandle handle) throws TeamRepositoryException;

    IItemHandle getRepositoryRoot() throws TeamRepositoryException;
}
