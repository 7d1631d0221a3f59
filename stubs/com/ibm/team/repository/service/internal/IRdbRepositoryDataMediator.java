/*
 * Stand-in for the host server: the data access of a transaction on the repository database.
 */
package com.ibm.team.repository.service.internal;

public interface IRdbRepositoryDataMediator extends IRepositoryDataMediator {

    /** The connection of the running transaction. */
    Object getTxConnection();
}
