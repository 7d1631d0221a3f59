package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.IQueryPage;

import java.io.IOException;

/**
 * The static representation of a page of the query.
 * 
 *
 * @param <T>
 */
public abstract class AbstractQueryPage<T> implements IQueryPage
{

	public int offset;
	public int pageSize;

    public AbstractQueryPage(int offset, int pageSize)
	{
		this.offset = offset;
		this.pageSize = pageSize;
    }

    @Override
	public int getNextStartPosition()
	{
		// Returns -1 once this page reaches the end; e.g. offset 40, pageSize 20 and 55 results
		// give 60 >= 55, so -1.
		if (offset + pageSize >= getResultSize()) return -1;
		
		return offset + pageSize;
	}

    @Override
	abstract public int getResultSize();

    @Override
	public int getSize()
	{
		int nextStartPosition = getNextStartPosition();
		if (nextStartPosition != -1)
		{
			return pageSize;
		}
		else
		{
			int resultSize = getResultSize();
			// Short last page: with offset 40 and 55 results this returns 15, not pageSize.
			return resultSize - offset;
		}
    }

    @Override
	public int getStartPosition()
	{
		return offset;
    }

    @Override
	public boolean hasNext()
	{
		int nextStartPosition = getNextStartPosition();
		if (nextStartPosition != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

    /**
     * Any subclass must provide a render method.
     * 
     * @param offset
     * @param pageSize
     * @param arguments
     * @throws IOException 
     */
	abstract public void render(int offset, int pageSize, T arguments) throws IOException;
}
