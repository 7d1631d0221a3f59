/*
 * Stand-in for the host server: the handles an item query found, a snapshot taken when it ran.
 */
package com.ibm.team.repository.service;

import java.util.List;

import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

public interface IItemQueryResult {

    boolean hasNext() throws TeamRepositoryException;

    IItemHandle nextHandle() throws TeamRepositoryException;

    IItemHandle[] nextHandles(int count) throws TeamRepositoryException;

    IItemHandle[] toHandleArray() throws TeamRepositoryException;

    List<IItemHandle> toList() throws TeamRepositoryException;

    void close() throws TeamRepositoryException;

    boolean isClosed();
}
