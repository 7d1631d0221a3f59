package com.ibm.team.jfs.cache.service;

import com.ibm.team.repository.common.QueryExpiredException;

/**
 * The query result cache maintains all the query results but really only
 * in memory. We expect the queries to be relatively short lived so persisting
 * them is not really a high priority.
 *
 */
public interface IQueryResultsCache
{
	/**
	 * Return the query results which have the specified token.
	 * 
	 * @param token
	 * @return
	 */
	ICacheableQueryResults get(String token) throws QueryExpiredException;

	/**
	 * Go through all of the items in the cache, close and purge them.
	 * 
	 */
	void purge();
	
	/**
	 * Put a new query result in the cache and then return the query results identifier.
	 * 
	 * @param queryResults
	 */
	String put(ICacheableQueryResults queryResults);

	/**
	 * Find the requested item in the cache, close it and remove the item.
	 * 
	 * @param token
	 */
	void remove(String token);
}
