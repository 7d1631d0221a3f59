/*
 * Stand-in for the host server: work run in a transaction with its data mediator.
 */
package com.ibm.team.repository.service.internal;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface IRepositoryRunnable<T> {

    T run(IRepositoryDataMediator mediator) throws TeamRepositoryException;
}
