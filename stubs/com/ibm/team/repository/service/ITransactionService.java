/*
 * Stand-in for the host server: runs work in a transaction; a transaction started inside another joins it, and a failure undoes the outermost one.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface ITransactionService {

    <T> T runInTransaction(boolean readOnly, ITransactionRunnable<T> runnable) throws TeamRepositoryException;
}
