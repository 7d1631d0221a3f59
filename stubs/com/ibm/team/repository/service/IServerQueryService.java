/*
 * Stand-in for the host server: runs item and data queries over the current states of the stored
 * items. The parameters fill the query's arguments in the order they were created.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.query.IDataQuery;
import com.ibm.team.repository.common.query.IItemQuery;

public interface IServerQueryService {

    Object[] EMPTY_PARAMETERS = new Object[0];

    IItemQueryResult queryItems(IItemQuery query, Object[] parameters) throws TeamRepositoryException;

    IDataQueryResult queryData(IDataQuery query, Object[] parameters) throws TeamRepositoryException;
}
