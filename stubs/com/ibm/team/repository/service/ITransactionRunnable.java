/*
 * Stand-in for the host server: work run inside a transaction.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface ITransactionRunnable<T> {

    T run() throws TeamRepositoryException;
}
