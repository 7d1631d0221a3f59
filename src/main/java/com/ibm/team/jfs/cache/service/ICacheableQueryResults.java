package com.ibm.team.jfs.cache.service;

import java.util.Iterator;

/**
 * The definition of what we expect from query results before storing them
 * in a query results cache. 
 * 
 *
 */
public interface ICacheableQueryResults extends ICachedItem
{
	/**
	 * Clean up any temporary data (files, etc.) associated with the query token.
	 * 
	 */
	public abstract void close();

	/**
	 * Returns the consumerKey that is to be associated with this query when the query is released
	 */
	public abstract String getConsumerKey();

	/**
	 * Results per page; pages come from iterator(), and length() gives the total across all pages.
	 */
	public abstract int getPageSize();

	/**
	 * The provider name that will be used to consume the query results
	 * 
	 * @return
	 */
	public abstract String getProviderName();

	/**
	 * Return the query string associated with query results. This could be
	 * short which will be used for reporting but can be a full query string.
	 * 
	 * @return
	 */
	public abstract String getQueryDisplayLabel();

	/**
	 * Return the query token associated with these results.
	 * 
	 * @return
	 */
	public abstract String getToken();

	/**
	 * Return the user associated with these results.
	 * 
	 * @return
	 */
	public abstract String getUser();

	/**
	 * The iterator returned represents a series of pages for this query.
	 * @return
	 */
	public abstract Iterator<?> iterator();

	/**
	 * Return the total number of results that can be queried for.
	 * 
	 * @return
	 */
	public abstract int length();

	/**
	 * Sets the consumerKey that is to be associated with this query when the query is released
	 */
	public abstract void setConsumerKey(String consumerKey);

	/**
	 * Mutable, so the current page size can differ from the one given at creation; read it back
	 * with getPageSize rather than keeping a copy.
	 */
	public abstract void setPageSize(int pageSize);

	/**
	 * Set the user associated with these results.
	 * 
	 * @param user
	 */
	public abstract void setUser(String user);
}
