package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheProviderService;
import com.ibm.team.jfs.cache.service.ICachedItem;
import com.ibm.team.repository.service.AbstractService;

import java.sql.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Memory cache provider that evicts the oldest inserted entries once the maximum cache size is
 * exceeded. Keys are grouped by the cache key space. All collection access is guarded by a single
 * lock.
 */
public class SimpleMemoryCacheService extends AbstractService implements ICacheProviderService
{

    /**
     * Eviction follows insertion order because the LinkedHashMap is built without access order.
     * Reads and repeated puts of an existing key do not move an entry, so a frequently read item
     * is still evicted once it is the oldest inserted.
     */
    private class InternalCacheMap extends LinkedHashMap<String, SimpleMemoryCacheEntry>
    {
        private static final long serialVersionUID = 2442465721954043816L;


        public InternalCacheMap(int maxCacheSize)
        {
            // This is only the initial capacity. The size limit is enforced by removeEldestEntry.
            super(maxCacheSize);

        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SimpleMemoryCacheEntry> eldest)
        {
            // Called after each new key is put, so the map can exceed maxCacheSize by at most one
            // before this removes the eldest. The evicted value is notified through
            // removeManagedItem first.
            if (size() > maxCacheSize) {
                removeManagedItem(eldest.getValue());
                return true;
            }
            return false;
        }


    }

    // Options and defaults
    private static final int DEFAULT_CACHE_SIZE = 1000;
    /**
     * Two minutes (2 * 60 * 1000 = 120000 ms), used until activate reads the configured value.
     */
    private long defaultExpirationMillis = 2 * (60 * 1000);
    private int maxCacheSize = DEFAULT_CACHE_SIZE;

    // Internal cache storage
    private InternalCacheMap internalCache = null;
    /**
     * Guards every access to internalCache except size().
     */
    private Object internalCacheLock = new Object();

    // MRU cache storage
    private static final int DEFAULT_STICKY_PERCENTAGE = 10;
    /**
     * Ring buffer of strong references to the most recently read values. It holds about one tenth
     * of maxCacheSize.
     */
    private Object[] cacheStickyItems = null;
    private int maxStickyItems = 0;
    /**
     * addMRU increments before writing, so the first value lands in slot 1 and slot 0 is filled
     * only after wrapping.
     */
    private int currentStickyItem = 0;

    /**
     * Merged key "cacheKey::itemKey". purgeItems matches on the "cacheKey::" prefix built from
     * this format.
     */
    private static final String MERGE_KEY = "%s::%s";
    
    /**
     * Reads the configured expiration and maximum cache size, then initializes the cache.
     */
    @Override
	public void activate()
    {
        // A setting that cannot be read is logged at debug level and its default stays; the
        // cache is initialized either way.
        try
        {
            defaultExpirationMillis = getLongConfigProperty("cache.expiration.default");
            maxCacheSize = getIntegerConfigProperty("cache.maxsize");
        }
        catch (Throwable t)
        {
            getLog().debug("", t);
        }
        initialize();

    }

    /**
     * Insert the given item into the MRU cache. This will either replace a currently aging item or
     * move to the next position.
     * 
     * @param item The item to insert
     */
    private void addMRU(Object item)
    {
        // This does nothing before initialize, or when maxCacheSize is below 10, since 9 / 10
        // gives zero slots.
        if (cacheStickyItems != null && maxStickyItems > 0 && item != null)
        {
            // Wraps to 0 after the last slot, overwriting the oldest reference. With 100 slots,
            // writes go to slots 1..99, then 0.
            if (++currentStickyItem == maxStickyItems)
            {
                currentStickyItem = 0;
            }

            cacheStickyItems[currentStickyItem] = item;
        }
    }

    protected void deactivate()
    {
        purgeAllItems();
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#get(java.lang.String, java.lang.String)
     */
    @Override
    public Object get(String cacheKey, String itemKey)
    {
        // A plain get always slides the expiration forward.
        return getDeferExpiration(cacheKey, itemKey, true);
    }

    @Override
	public byte[] getBytes(String cacheKey, String itemKey)
    {
        // A stored value that is not a byte[] raises ClassCastException. A missing or expired
        // entry returns null.
        return (byte[]) get(cacheKey, itemKey);
    }

    /**
     * Retrieve the number of milliseconds before a cache entry is expired.
     * 
     * @return default expiration in milliseconds
     */
    @Override
    public long getDefaultTimeoutMillis()
    {
        return defaultExpirationMillis;
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#getDeferExpiration(java.lang.String, java.lang.String, boolean)
     */
    @Override
    public Object getDeferExpiration(String cacheKey, String itemKey, boolean deferExpiration)
    {
        String key = String.format(MERGE_KEY, cacheKey, itemKey);

        synchronized (internalCacheLock)
        {
            // Reading an insertion-order LinkedHashMap does not reorder it, so this does not
            // protect the entry from eviction.
            SimpleMemoryCacheEntry entry = internalCache.get(key);
            if (entry != null)
            {
                if (!entry.hasExpired())
                {
                    if (deferExpiration)
                    {
                        // The new expiration is measured from this read, not from the expiration
                        // given to set. With the default, that is 120000 ms from now.
                        entry.setExpiration(new Date(System.currentTimeMillis() + getDefaultTimeoutMillis()));
                    }

                    Object value = entry.get();
                    addMRU(value);
                    return value;
                }
                else
                {
                    // An expired entry found on read is dropped and notified, so the caller sees
                    // null.
                    removeManagedItem(entry);
                    internalCache.remove(key);
                }
            }

            return null;
        }
    }

    /**
     * Initialize this instance, can set maximum cache size for this instance.
     */
    public void initialize()
    {
        // A second call replaces the map without calling expired() on the items it held.
        internalCache = new InternalCacheMap(maxCacheSize);

        /*
         * Allocate the number of MRU items we'll keep. This is created as a ratio to the internal
         * cache size, e.g. 100 items tracked for a cache size of 1000.
         */
        maxStickyItems = maxCacheSize / DEFAULT_STICKY_PERCENTAGE;
        cacheStickyItems = new Object[maxStickyItems];
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#purgeAllItems()
     */
    @Override
	public void purgeAllItems()
    {
        synchronized (internalCacheLock)
        {
            // Keys are removed through the iterator to avoid ConcurrentModificationException.
            // get() on an insertion-order map is not a structural change, so it is allowed while
            // iterating.
            Iterator<String> iterator = internalCache.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                removeManagedItem(internalCache.get(key));
                iterator.remove();
            }
        }
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#purgeExpiredItems()
     */
    @Override
	public void purgeExpiredItems()
    {
        // The time is taken before waiting for the lock. Entries that expire while this call waits
        // stay until a later purge.
        Date now = new Date(System.currentTimeMillis());

        synchronized (internalCacheLock)
        {
            Iterator<String> iterator = internalCache.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                SimpleMemoryCacheEntry entry = internalCache.get(key);
                // Entries whose value was collected are removed even if they have not expired.
                if (entry.willExpireBy(now) || entry.wasCollected())
                {
                    removeManagedItem(entry);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#purgeItems(java.lang.String)
     */
    @Override
	public void purgeItems(String cacheKey)
    {
        // For cacheKey "a" the prefix is "a::"; CACHE_KEY_ANY matches every key.
        String keyPrefix = cacheKey == CACHE_KEY_ANY ? "" : String.format(MERGE_KEY, cacheKey, "");

        synchronized (internalCacheLock)
        {
            Iterator<String> iterator = internalCache.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                if (key.startsWith(keyPrefix))
                {
                    removeManagedItem(internalCache.get(key));
                    iterator.remove();
                }
            }
        }
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#remove(java.lang.String, java.lang.String)
     */
    @Override
    public Object remove(String cacheKey, String itemKey)
    {
        String key = String.format(MERGE_KEY, cacheKey, itemKey);

        synchronized (internalCacheLock)
        {
            // A live entry is returned without calling expired(), so the caller takes over the
            // value. Only an expired entry is notified and yields null.
            SimpleMemoryCacheEntry entry = internalCache.remove(key);
            if (entry != null)
            {
                if (!entry.hasExpired())
                {
                    return entry.get();
                }

                removeManagedItem(entry);
            }

            return null;
        }
    }

    /**
     * @see ICacheProviderService#removeBytes(String, String)
     */
    @Override
	public byte[] removeBytes(String cacheKey, String itemKey)
    {
        return (byte[]) remove(cacheKey, itemKey);
    }

    /**
     * Lifecycle clean up.
     * 
     * @param entry the entry to be purged.
     */
    private void removeManagedItem(SimpleMemoryCacheEntry entry)
    {
        // Only ICachedItem values get the lifecycle callback. Other values are simply dropped.
        if (entry.get() instanceof ICachedItem)
        {
            ((ICachedItem) entry.get()).expired();
        }
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#set(java.lang.String,
     *      java.lang.String, java.lang.Object, java.sql.Date)
     */
    @Override
	public void set(String cacheKey, String itemKey, Object item, Date expiration)
    {
        String key = String.format(MERGE_KEY, cacheKey, itemKey);

        synchronized (internalCacheLock)
        {
            SimpleMemoryCacheEntry entry = new SimpleMemoryCacheEntry(item, expiration);
            // The replaced value is notified before the put. Replacing an existing key keeps its
            // original insertion position and triggers no eviction.
            if (internalCache.containsKey(key))
            {
                SimpleMemoryCacheEntry old = internalCache.get(key);
                removeManagedItem(old);
            }

            internalCache.put(key, entry);
        }
    }

    /**
     * @see ICacheProviderService#setBytes(String, String, byte[], Date)
     */
    @Override
	public void setBytes(String cacheKey, String itemKey, byte[] item, Date expiration)
    {
        set(cacheKey, itemKey, item, expiration);

    }

    /**
     * Retrieve the current size of this cache. Not synchronized, so may not be accurate.
     * 
     * @return the current cache size
     */
    @Override
    public int size()
    {
        // Read without the lock, so the result may be stale.
        return internalCache.size();
    }

    /**
     * @see com.ibm.team.jfs.cache.service.ICacheProviderService#update(java.lang.String,
     *      java.lang.String, java.lang.Object, java.sql.Date)
     */
    @Override
	public void update(String cacheKey, String itemKey, Object item, Date expiration)
    {
        String key = String.format(MERGE_KEY, cacheKey, itemKey);

        synchronized (internalCacheLock)
        {
            // An absent key makes this a no-op. Unlike set, update never inserts.
            if (internalCache.containsKey(key))
            {
                SimpleMemoryCacheEntry old = internalCache.get(key);
                removeManagedItem(old);

                SimpleMemoryCacheEntry entry = new SimpleMemoryCacheEntry(item, expiration);
                internalCache.put(key, entry);
            }
        }
    }

    @Override
	public void updateBytes(String cacheKey, String itemKey, byte[] item, Date expiration)
    {
        update(cacheKey, itemKey, item, expiration);
    }
}
