package com.ibm.team.jfs.cache.service;

/**
 * Common contract for cached values: a single expiry callback and a flag for distributed caching.
 */
public interface ICachedItem
{
    /**
     * This is called a single time when the cacheable item is about to be expired from the cache
     */
    public void expired();

    /**
     * The default to this is false and since this is called frequently a single private boolean can
     * be set for true.
     */
    public boolean allowsRemoteCaching();
}
