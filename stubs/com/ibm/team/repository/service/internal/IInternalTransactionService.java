/*
 * Stand-in for the host server: the transaction service, also for work that uses the data mediator.
 */
package com.ibm.team.repository.service.internal;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.ITransactionService;

public interface IInternalTransactionService extends ITransactionService {

    <T> T runInTransaction(boolean readOnly, IRepositoryRunnable<T> runnable) throws TeamRepositoryException;
}
