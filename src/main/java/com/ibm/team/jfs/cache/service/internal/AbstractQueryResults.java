package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheableQueryResults;
import com.ibm.team.repository.common.UUID;

/**
 * This supports essentially a query that would perform on the server
 * in response to a given query.  Note that base class essentially
 * holds the user context so that it is possible to release a query when
 * needed.
 * 
 *
 */
public abstract class AbstractQueryResults implements ICacheableQueryResults
{
    private int pageSize;

	/*
	 * The query string is associated with this.  In the case of searching
	 * this becomes the search string.
	 */
    private String queryStr;

    private String consumerKey;
	
    private String userId;
	
	private String uuid;
	
	/**
	 * Protected so subclasses can assign a token before getToken would generate one.
	 */
	protected String token;
	

    public AbstractQueryResults(int pageSize, String queryStr)
    {
        this.pageSize = pageSize;
		this.queryStr = queryStr;
    }

    @Override
	public boolean allowsRemoteCaching()
	{
		return false;
	}

    @Override
	public void close()
	{
		// Only drops the query string, so getQueryDisplayLabel returns null afterwards; subclasses
		// holding temporary files need to override this and remove them.
		this.queryStr = null;
	}
	
    @Override
	public void expired()
	{
		// Expiry goes through close(), so overriding close covers both removal and expiry.
		close();
	}

	public String getConsumerKey()
	{
		return this.consumerKey;
	}
	
    @Override
	public int getPageSize()
    {
        return this.pageSize;
    }

	@Override
	abstract public String getProviderName();

    @Override
	public String getQueryDisplayLabel()
	{
		return this.queryStr;
	}

    @Override
	public String getToken()
    {
		// Generated on first request and then kept, so later calls return the same token; it is
		// independent of uuid().
		if (this.token == null)
		{
			this.token = UUID.generate().getUuidValue();
		}
		
        return this.token;
    }

    @Override
	public String getUser()
    {
        return this.userId;
    }

    public void setConsumerKey(String consumerKey)
	{
		this.consumerKey = consumerKey;
	}
	
    @Override
	public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }
    
    @Override
	public void setUser(String user)
    {
        this.userId = user;
    }
    
	/**
	 * Used to get back the uuid when the query results are cached remotely.
	 */
	public void setUUID(String uuid)
	{
		// Lets uuid() return this value instead of generating a new one.
		this.uuid = uuid;
	}
	
	/**
	 * Assign a UUID to the results that can be used elsewhere.  This could possibly
	 * be a problem so we will see.
	 * 
	 * @return
	 */
	public String uuid()
	{
		// Lazily generated and then kept, like the token, but as a separate value.
		if (this.uuid == null)
		{
			this.uuid = UUID.generate().getUuidValue();
		}
		
		return this.uuid;
	}
}
