/*
 * Keeps query results in ICacheService under one fixed cache key, with each result stored under
 * its own token. activate pins that key to local-only affinity. put stores a result that expires
 * at now plus the service timeout. get defers expiration on each read and turns a miss into
 * QueryExpiredException. remove closes any result it takes out.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICacheableQueryResults;
import com.ibm.team.jfs.cache.service.IQueryResultsCache;
import com.ibm.team.repository.common.QueryExpiredException;
import com.ibm.team.repository.service.AbstractService;

import java.sql.Date;

public class QueryResultsCacheService extends AbstractService implements IQueryResultsCache {

    /**
     * This one namespace is shared by every call here, so purge clears all cached query results at
     * once.
     */
    private static final String CACHE_KEY = QueryResultsCacheService.class.getSimpleName();
    
    @Override
    public void activate() {
        ICacheService cacheService = getService(ICacheService.class);
        cacheService.setCacheAffinity(CACHE_KEY, ICacheService.CacheAffinity.LOCAL_ONLY);
    }
    
    public ICacheableQueryResults get(String token) throws QueryExpiredException {
        ICacheService cacheService = getService(ICacheService.class);
        // Passing true defers expiration on each read, so results that are still in use stay
        // cached.
        ICacheableQueryResults results = (ICacheableQueryResults)cacheService.getDeferExpiration(CACHE_KEY, token, true);
        if (results == null) {
            throw new QueryExpiredException(token);
        }
        return results;
    }

    public void purge() {
        ICacheService cacheService = getService(ICacheService.class);
        cacheService.purgeItems(CACHE_KEY);
    }

    public String put(ICacheableQueryResults results) {
        String token = results.getToken();
        ICacheService cacheService = getService(ICacheService.class);
        // With a 120000 ms timeout, a result put now expires two minutes later.
        cacheService.setWithExpiration(CACHE_KEY, token, results, new Date(System.currentTimeMillis() + cacheService.getTimeoutInMilliseconds()));
        return token;
    }

    public void remove(String token) {
        ICacheService cacheService = getService(ICacheService.class);
        ICacheableQueryResults results = (ICacheableQueryResults)cacheService.remove(CACHE_KEY, token);
        // Only a result that was actually removed is closed; an unknown token is ignored.
        if (results != null)
        	results.close();
    }
}
