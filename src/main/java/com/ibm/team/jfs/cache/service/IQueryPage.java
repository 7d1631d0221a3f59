package com.ibm.team.jfs.cache.service;

/**
 * This interface represents a single page worth of data from a query.
 * 
 *
 */
public interface IQueryPage
{
	/**
	 * Return the a number that indicates the next starting position or -1 if this is the last page.
	 * 
	 * @return
	 */
	int getNextStartPosition();
	
	/**
	 * Total number of results in the whole query; getSize gives the count on this page only.
	 */
	int getResultSize();

	/**
	 * Return the number of results on this page.
	 */
	public int getSize();

	/**
	 * Return the starting index in the result.
	 * 
	 * @return
	 */
	int getStartPosition();
	
	/**
	 * Return true if there is yet another page.
	 * @return
	 */
	boolean hasNext();
}
