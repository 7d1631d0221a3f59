package com.ibm.team.jfs.cache.service;

import java.sql.Date;

/**
 * This is an extension point implemented by clients of the {@link ICacheService}, specifically providers that
 * implement distributed caching.
 * 
 * @see ICacheProviderDescriptor
 * 
 */
public interface ICacheProviderService
{
    /**
     * The cacheKey used to purge all caches
     */
    public static final String CACHE_KEY_ANY = ICacheService.CACHE_KEY_ANY;

    /**
     * All values are removed when purged
     */
    public abstract void purgeAllItems();

    /**
     * All expired items are removed
     */
    public abstract void purgeExpiredItems();

    /**
     * Entries in cacheKey are removed or cacheKey value is CACHE_KEY_ANY then all entries are removed
     */
    public abstract void purgeItems(String cacheKey);

    /**
     * Entry count; the service counters report size in items.
     */
    public abstract int size();

    /**
     * expiration is an absolute java.sql.Date point in time, not a duration.
     */
    public abstract void set(String cacheKey, String itemKey, Object value, Date expiration);

    /**
     * Byte-array counterparts of set, remove, get and update use the same cacheKey and itemKey
     * pair to address an item as the Object methods.
     */
    public abstract void setBytes(String cacheKey, String itemKey, byte[] value, Date expiration);

    public abstract Object remove(String cacheKey, String itemKey);

    public abstract byte[] removeBytes(String cacheKey, String itemKey);

    public abstract Object get(String cacheKey, String itemKey);

    public abstract byte[] getBytes(String cacheKey, String itemKey);

    /**
     * retrieve the current default timeout value in milliseconds.
     */
    public abstract long getDefaultTimeoutMillis();

    /**
     * This method is a blend of get() and update()
     */
    public abstract Object getDeferExpiration(String cacheKey, String itemKey, boolean deferExpiration);

    /**
     * The update versions of these methods have the effect of scheduling the expiration timeout to start at the time of the update. If no update occurs during this period, the entry becomes expired.
     */
    public abstract void update(String cacheKey, String itemKey, Object value, Date expiration);

    /**
     * As update, but for a byte array; the expiration window restarts at this call.
     */
    public abstract void updateBytes(String cacheKey, String itemKey, byte[] value, Date expiration);

}
