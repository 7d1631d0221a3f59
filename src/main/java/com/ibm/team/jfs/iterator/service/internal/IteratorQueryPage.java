package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.internal.AbstractQueryPage;
import com.ibm.team.repository.service.internal.ItemQueryResult;

import java.io.IOException;
import java.util.Iterator;

/**
 * A page of iterator query results, rendered from the cached page content
 */
public class IteratorQueryPage  extends AbstractQueryPage<FeedWriter> implements Iterable<ItemQueryResult>{
	
	private IteratorQueryResults results;
	private int resultsSize;
	
	public IteratorQueryPage(IteratorQueryResults results, int page, int pageSize, int resultsSize) {
		// The superclass gets the page's start offset: page 3 of size 100 starts at 300.
		super(page*pageSize, pageSize);
		this.results=results;
		this.resultsSize=resultsSize;
	}

	@Override
	public int getResultSize() {
		return resultsSize;
	}

	@Override
	/*
	 * Unsupported operation (use .render(int page, int pageSize, FeedWriter writer) instead)
	 */
	public Iterator<ItemQueryResult> iterator() {
		throw new RuntimeException("Unsupported operation, use render() instead");
	}
	
	/**
	 * Render a feedpage.
	 * 
	 * @param page
	 * 		the page number
	 * @param pageSize
	 * 		size of a feedpage
	 * @param writer - the FeedWriter object that was created for this iterator query
	 */
	@Override
	public void render(int page, int pageSize, FeedWriter writer) throws IOException{
		CachedContent[] cachedContents = results.cachedContents;
		// Renders nothing when the builder has not started or was closed, the page is out of
		// range, or the page was never filled. Missing pages give an empty feed body rather than
		// an error.
		if(cachedContents !=null && page >= 0 && page < cachedContents.length && cachedContents[page] !=null)writer.render(cachedContents[page]);
	}
}
