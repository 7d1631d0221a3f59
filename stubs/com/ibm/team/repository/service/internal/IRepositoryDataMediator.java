/*
 * Stand-in for the host server: the data access of a transaction.
 */
package com.ibm.team.repository.service.internal;

public interface IRepositoryDataMediator {
}
