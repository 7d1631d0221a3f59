package com.ibm.team.jfs.cache.service;

import com.ibm.team.repository.common.TeamRepositoryException;

/**
 * The fetchable interface that is used to return a page of query results back
 * to the users of a cached query.
 * 
 *
 */
public interface IFetchableQueryResults<A extends IQueryPage>
{
	/**
	 * Returns a query page when given a starting position.
	 * 
	 * @param position
	 * @return
	 */
	A fetchPage(int position) throws TeamRepositoryException;
}
