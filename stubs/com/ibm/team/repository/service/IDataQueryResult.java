/*
 * Stand-in for the host server: the rows a data query found, a snapshot taken when it ran.
 */
package com.ibm.team.repository.service;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.query.IDataRow;

public interface IDataQueryResult {

    boolean hasNext() throws TeamRepositoryException;

    IDataRow nextDataRow() throws TeamRepositoryException;

    void close() throws TeamRepositoryException;
}
