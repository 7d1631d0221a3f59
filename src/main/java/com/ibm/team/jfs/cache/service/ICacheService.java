package com.ibm.team.jfs.cache.service;

import java.sql.Date;

/**
 * What an awesome cache interface. Use of caches is restricted to these mechanisms and
 * cacheKeys must be kept to 64 characters or less. Items that are locally cached (the default)
 * may not generally be marked as allowing distributed caching (that is, cached content). However
 * ICacheableObject is exempted from this rule. The usage is limited to native objects and collections
 * thereof, to ensure portability across processes.
 * <p>
 * This is an OSGi service. The clients should create {@link ServiceReference}s to this service.
 * Yes, we know that's a little more work but it keeps things clean.
 * 
 * <pre>
 * <code>
 * ServiceReference reference = context.getServiceReference(ICacheService.class.getName());
 * ICacheService cacheService = (ICacheService) context.getService(reference);
 * </code>
 * </pre>
 * 
 */
public interface ICacheService
{
    /**
     * The default cacheKey used to purge all caches
     */
    public static final String CACHE_KEY_ANY = null;

    /**
     * The longest length permitted for an item key.
     */
    public static final int MAX_ITEM_KEY_LEN = 186;

    /**
     * The longest length permitted for a cacheKey
     */
    public static final int MAX_CACHE_KEY_LEN = 64;

    /**
     * Cache affinity guides the potential location where cache items will be cached. This setting applies to a cache key.  Using the cache affinity may increase the efficiency
     * of cache usage. If a specific cache affinity is set for a particular cache key, all request for caching items under that key will be directed to the specified cache.
     * 
     * The default is {@link CacheAffinity#UNSPECIFIED}.
     * 
     */
    public static enum CacheAffinity
    {
        /**
         * Require caching only done locally.
         */
        LOCAL_ONLY,
	/**
         * Require caching only done remotely.  UNSUPPORTED at this time.
         */
        REMOTE_ONLY,
        /**
         * Default, no affinity set
         */
        UNSPECIFIED
    }
    
    /**
     * <p> 
     * Get a CacheProvider affinity for a particular cache key
     * 
     * @param cacheKey  The cache key with associated affinity
     * 
     * @return  The specified affinity
     */
    public CacheAffinity getCacheAffinity(String cacheKey);
    
    /**
     * <p>
     * Set a CacheProvider affinity for a particular cache key.  This affinity will be maintained until the key/value pair is removed or purged. It  may be overwritten by
     * how a particular putter has specified the affinity when caching a value under this cache key. The default value is UNSPECIFIED.
     * 
     * @param cacheKey  The cache key with associated affinity
     * 
     * @param affinity  The specified affinity
     * 
     * @throws IllegalStateException if there are any items cached with key cacheKey
     * 
     * @throws IllegalArgumentException if affinity is REMOTE_ONLY and the key needs to allow local caching
     */
    public void setCacheAffinity(String cacheKey, CacheAffinity affinity) throws IllegalStateException, IllegalArgumentException;
    
    
    /**
     * If cache items from cacheKey exist, remove them
     * 
     * @param cacheKey ICacheService.CACHE_KEY_ANY to remove all cache keys/value pairs
     * 
     * @throws IllegalArgumentException if bad arguments exist or if the cacheKey length exceeds {@link #MAX_CACHE_KEY_LEN}
     */
    public abstract void purgeItems(String cacheKey);

    /**
     * Remove all cache items
     */
    public abstract void purgeAllItems();

    /**
     * If there are any cached items that have expired, remove them.
     */
    public abstract void purgeExpiredItems();

    /**
     * Store the given value in the cache until the timeout occurs. The contract is that all
     * other cache methods that have the same cacheKey and itemKey to identify the item are accessing the
     * same cached content.
     * 
     * @param cacheKey the GROUP it belongs to
     * @param itemKey the ID of the item in the group
     * @param value some value - only allowable to serialize non-collection objects / collection
     *        objects
     * 
     * @throws IllegalArgumentException if bad arguments exist or if the cacheKey length exceeds
     *         {@link #MAX_CACHE_KEY_LEN} or if the itemKey length exceeds {@link #MAX_ITEM_KEY_LEN}
     */
    public void set(String cacheKey, String itemKey, Object value);

    /**
     * Store the given value in the cache until the expiration time occurs. The contract is that
     * until the timeout all other cache methods that have the same cacheKey and itemKey to identify the
     * item are accessing the same cached content.
     * 
     * @param cacheKey the GROUP it belongs to
     * @param itemKey the ID of the item in the group
     * @param value some value - only allowable to serialize non-collection objects / collection
     *        objects.
     * @param expiration the expiration information
     * 
     * @throws IllegalArgumentException if bad arguments exist or if the parameters are invalid (see
     *         {@link #setWithExpiration(String, String, Object, Date)}) or if the cacheKey length
     *         exceeds {@link #MAX_CACHE_KEY_LEN} or if the itemKey length exceeds
     *         {@link #MAX_ITEM_KEY_LEN}
     * @see #setWithExpiration(String, String, Object, Date)
     */
    public void setWithExpiration(String cacheKey, String itemKey, Object value, Date expiration);

    /**
     * Convenience method for set when the cached content is a byte array. This method should only
     * be used if the content originates in a byte array. If it originates from a Reader of some
     * sort, a JSON serializer or anything else, then the standard set method should be used. The
     * benefit of using bytes is that on local caching the byte array will be used as is, while
     * other objects will be serialized which may or may not be expensive depending on the object.
     * <p>
     * For distributed caching, there is no difference except that the stored object will be
     * serialized as a byte array object.
     * 
     * @throws IllegalArgumentException if the timeoutMillis is zero or negative, or if the cacheKey
     *         length exceeds {@link #MAX_CACHE_KEY_LEN} or if the itemKey length exceeds
     */
    public void setBytes(String cacheKey, String itemKey, byte[] value);

    /**
     * As {@link #setBytes(String, String, byte[])} above, but with a specified expiration date.
     * 
     * @throws IllegalArgumentException if the timeoutMillis is zero or negative, or if the cacheKey
     *         length exceeds {@link #MAX_CACHE_KEY_LEN} or if the itemKey length exceeds
     */
    public void setBytesWithExpiration(String cacheKey, String itemKey, byte[] value, Date expiration);

    /**
     * The update versions of these methods have the effect of scheduling the expiration timeout to
     * start at the time of the update. If no update occurs during this period, the entry becomes
     * expired.
     * 
     * @param cacheKey
     * @param itemKey
     * @param value
     */
    public void update(String cacheKey, String itemKey, Object value);

    /**
     * As update, but with an explicit absolute expiration. An expiration that is null, in the past
     * or too far ahead is reported as a CacheExpirationException, which extends
     * IllegalArgumentException, so a handler for IllegalArgumentException also catches it. The
     * cacheKey may be at most MAX_CACHE_KEY_LEN (64) characters and the itemKey at most
     * MAX_ITEM_KEY_LEN (186). Each successful call restarts the expiration window, so an entry
     * that is regularly updated stays in the cache.
     */
    public void updateWithExpiration(String cacheKey, String itemKey, Object value, Date expiration);

    /**
     * Byte-array form of update. As with setBytes, it only suits content that already exists as a
     * byte array. Locally the array is kept as is rather than serialized, and for distributed
     * caching it is stored as a serialized byte array. The expiration timeout restarts at the time
     * of this call, and the entry expires if no further update arrives within that period. The
     * same key length limits apply as for set and setBytes.
     */
    public void updateBytes(String cacheKey, String itemKey, byte[] value);

    /**
     * Combines updateBytes with an explicit expiration date. The expiration is absolute, so a
     * caller that wants a sliding window must supply a new date on each call. The key length
     * limits are the same as for the other set and update methods. A value stored here is read
     * back with getBytes using the same cacheKey and itemKey, and removed with removeBytes.
     */
    public void updateBytesWithExpiration(String cacheKey, String itemKey, byte[] value, Date expiration);

    /**
     * Get some value from the cache identified by the cacheKey and itemKey
     * 
     * @param cacheKey
     * @param itemKey
     * @return result or null if not in cache
     */
    public Object get(String cacheKey, String itemKey);

    /**
     * @see #setBytes(String, String, byte[])
     */
    public byte[] getBytes(String cacheKey, String itemKey);

    /**
     * This method is a blend of get() and update()
     * 
     * @param deferExpiration true if the expiration should be extended into the future, false if the
     *        expiration should remain as is.
     */
    public Object getDeferExpiration(String cacheKey, String itemKey, boolean deferExpiration);

    /**
     * Remove the identified item from the cache. Not that this can lead to unexpected results if
     * another thread is also checking or putting on the same item as would be identified by this
     * method.
     */
    public Object remove(String cacheKey, String itemKey);

    /**
     * As {@link #remove(String, String)} but with a byte array return.
     */
    public byte[] removeBytes(String cacheKey, String itemKey);

    /**
     * retrieve the current default timeout value in milliseconds.
     */
    public long getTimeoutInMilliseconds();

}
