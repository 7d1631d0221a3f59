package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.CacheExpirationException;
import com.ibm.team.jfs.cache.service.ICacheProviderService;
import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICacheServiceCounters;
import com.ibm.team.repository.service.AbstractService;
import com.ibm.team.repository.service.internal.counters.ICounterService;
import com.ibm.team.repository.service.internal.counters.IRangeCounter;

import java.sql.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache service delegating to a local and an optional distributed cache
 * provider. It tracks hits and misses in an unsophisticated way. It does not
 * support various stats, tracking, etc that can be valuable in determining
 * usefulness of a cache.
 * 
 */
public class CommonCacheService extends AbstractService implements ICacheService {

    /**
     * A tiny class meant to track access to a cache in an accurate manner.
     */
    static class HitTrack {
        /**
         * public so CommonCacheService can use directly
         */
        public double access = 0.0;

        /**
         * public so CommonCacheService can use directly
         */
        public double hits = 0.0;

        /**
         * A hit also counts as an access, so hits never exceed access and the percentage stays
         * within 0 to 100.
         */
        public void hit() {
            access += 1.0;
            hits += 1.0;
        }

        public void miss() {
            access += 1.0;
        }

        /**
         * Integer percentage, truncated toward zero: 2 hits in 3 accesses gives 66, not 67.
         * Returns 0 before any access, so a fresh tracker reports 0 rather than dividing by zero.
         */
        public int percentage() {
            if (access == 0.0) {
                return 0;
            } else {
                return (int) ((hits / access) * 100.0);
            }
        }
    }

    /**
     * The registry of cache providers.
     */
    private CacheProviderRegistry registry = null;

    /**
     * The local cache service configured in properties
     */
    private ICacheProviderService localOnlyCache = null;

    /**
     * The distributed cache configured in properties. Will be null if it is not
     * available or if the product does not support it.
     */
    private ICacheProviderService distributedCache = null;

    /**
     * A tiny class we throw in to track local cache accurately in an
     * unsophisticated manner for the counter service to report.
     */
    private HitTrack localCacheTracker = new HitTrack();

    /**
     * A tiny class we throw in to track distributed cache accurately in an
     * unsophisticated manner for the counter service to report.
     */
    private HitTrack distributedCacheTracker = new HitTrack();

    /**
     * Keys with no entry in affinityMap are routed with this affinity, which means the local
     * cache.
     */
    private CacheAffinity defaultAffinity = CacheAffinity.LOCAL_ONLY;
    /**
     * Affinity per cache key, filled by setCacheAffinity. A later put for the same key replaces
     * the earlier one.
     */
    private Map<String, CacheAffinity> affinityMap = Collections.synchronizedMap(new HashMap<String, CacheAffinity>());

    /**
     * The default timeout in milliseconds
     */
    private long timeoutInMillisecs = 120000;

    /**
     * Activates the cache service - get the local cache for delegation.
     */
    @Override
    public void activate() {
        // gimme a registry and get it up and running
        registry = new CacheProviderRegistry();
        // The registry must be started before providers are looked up by class name below.
        registry.start();
        // get the local cache name
        String localCacheServiceName = getStringConfigProperty("cache.local.service");
        // The local provider property is required, and activation fails without it. The
        // distributed provider and the timeout are only read once a local name is configured.
        if (localCacheServiceName != null) {
            // get the cache provider
            localOnlyCache = registry.getProviderByImplementationClassName(localCacheServiceName);

            // fab, let's look up a remote cache, if the product has one
            String distributedCacheServiceName = getStringConfigProperty("cache.distributed.service");
            if (distributedCacheServiceName != null) {
                // If this property is unset, distributedCache stays null and REMOTE_ONLY keys fall
                // back to the local cache.
                distributedCache = registry.getProviderByImplementationClassName(distributedCacheServiceName);
            }

            // get the default timeout if there is one
            Long timeout = getLongConfigProperty("cache.timeout");
            if (timeout != null) {
                // Without this property the default of 120000 ms (two minutes) stays in force.
                timeoutInMillisecs = timeout;
            }

            // Publishes the initial counters, all zero hit rates, once the providers are known.
            updateCounters();
        } else {
            throw new IllegalStateException("No specified, or legal, cache provider for the local cache.");
        }
    }

    /**
     * Clearing the field makes a second deactivate a no-op.
     */
    protected void deactivate() {
        if (registry != null) {
            registry.stop();
            registry = null;
        }
    }

    /**
     * Get an item out of the cache using the specified key. If the item is
     * defined, return it. If the item is not defined, return null.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @return The cached item. Cast it to the appropriate object. If the item
     *         is not found, null is returned.
     */
    public Object get(String cacheKey, String itemKey) {
        // A plain get always defers expiration.
        return getDeferExpiration(cacheKey, itemKey, true);
    }

    /**
     * Get an item out of the cache using the specified key. If the item is
     * defined, return it. If the item is not defined, return null.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @return The cached item. Cast it to the appropriate object. If the item
     *         is not found, null is returned.
     */
    public byte[] getBytes(String cacheKey, String itemKey) {
        byte[] entry = null;
        // The provider can be null if the configured local name found no provider. The read then
        // returns null and no hit or miss is counted.
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null) {
            entry = cache.getBytes(cacheKey, itemKey);
            HitTrack tracker = null;
            // The tracker is chosen by identity, so any provider other than the local one counts
            // toward the distributed statistics.
            if (cache == localOnlyCache)
                tracker = localCacheTracker;
            else
                tracker = distributedCacheTracker;
            if (entry != null) {
                tracker.hit();
            } else {
                tracker.miss();
            }
        }
        // Counters are refreshed after every read, including when no provider was found.
        updateCounters();
        return entry;
    }

    /**
     * Reports only affinities set explicitly. Unmapped keys report UNSPECIFIED even though they
     * are routed by defaultAffinity.
     */
    public CacheAffinity getCacheAffinity(String cacheKey) {
        if (affinityMap.containsKey(cacheKey)) {
            return affinityMap.get(cacheKey);
        }
        return CacheAffinity.UNSPECIFIED;
    }

    private ICacheProviderService getCacheService(String cacheKey) {
        ICacheProviderService service = null;
        CacheAffinity affinity = defaultAffinity;
        if (affinityMap.containsKey(cacheKey)) {
            affinity = affinityMap.get(cacheKey);
        }
        // Only REMOTE_ONLY with a configured distributed provider goes remote. Every other
        // affinity, and REMOTE_ONLY without that provider, uses the local cache.
        if (affinity == CacheAffinity.REMOTE_ONLY && distributedCache != null) {
            service = distributedCache;
        } else {
            service = localOnlyCache;
        }
        return service;
    }

    /**
     * Get an item out of the cache using the specified key. If the item is
     * defined, return it. If the item is not defined, return null.
     * 
     * If the previous exceeds the previous expiration date, it is removed from
     * the cache.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param deferExpiration If true then the expiration is updated to what it
     *            was originally set or upated to. Useful for storing items that
     *            can lap themselves if timeout (like queries) but, otherwise,
     *            should remain cached.
     * @return The cached item. Cast it to the appropriate object. If the item
     *         is not found, null is returned.
     */
    public Object getDeferExpiration(String cacheKey, String itemKey, boolean deferExpiration) {
        Object entry = null;
        // A null provider yields a null entry with no hit or miss recorded, as in getBytes.
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null) {
            entry = cache.getDeferExpiration(cacheKey, itemKey, deferExpiration);
            HitTrack tracker = null;
            if (cache == localOnlyCache)
                tracker = localCacheTracker;
            else
                tracker = distributedCacheTracker;
            if (entry != null) {
                tracker.hit();
            } else {
                tracker.miss();
            }
        }
        updateCounters();
        return entry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.team.jfs.cache.service.ICacheService#getTimeoutInMilliseconds ()
     */
    public long getTimeoutInMilliseconds() {
        return timeoutInMillisecs;
    }

    /**
     * Purge ALL items regardless if they have expired or not. This will wipe
     * out the cache.
     */
    public void purgeAllItems() {
        // Both providers are purged regardless of any key's affinity.
        if (distributedCache != null)
            distributedCache.purgeAllItems();
        if (localOnlyCache != null)
            localOnlyCache.purgeAllItems();
    }

    /**
     * Purge ALL items that have expired.
     */
    public void purgeExpiredItems() {
        if (distributedCache != null)
            distributedCache.purgeExpiredItems();
        if (localOnlyCache != null)
            localOnlyCache.purgeExpiredItems();
        // Sizes may have shrunk, so the counters are refreshed after purging expired items.
        updateCounters();
    }

    /**
     * Purge items in the specified cache namespace. Depending on the integrity
     * of the cache and its ability to keep everything straight (mostly the
     * latter) we may just purge ALL items in the cache.
     * 
     * @param cacheKey The cache to be purged.
     */
    public void purgeItems(String cacheKey) {
        // The namespace is purged in both providers, since affinity alone decides where its items
        // were written.
        if (distributedCache != null)
            distributedCache.purgeItems(cacheKey);
        if (localOnlyCache != null)
            localOnlyCache.purgeItems(cacheKey);
    }

    /**
     * Remove an item from the cache using a key. If not found, it is a no op.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @return the item that was removed, or null if not found.
     */
    public Object remove(String cacheKey, String itemKey) {
        ICacheProviderService cache = getCacheService(cacheKey);
        Object removed = null;
        if (cache != null)
            removed = cache.remove(cacheKey, itemKey);
        updateCounters();
        return removed;
    }

    /**
     * Remove an item from the cache using a key. If not found, it is a no op.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @return the item that was removed, or null if not found.
     */
    public byte[] removeBytes(String cacheKey, String itemKey) {
        ICacheProviderService cache = getCacheService(cacheKey);
        byte[] removed = null;
        if (cache != null)
            removed = cache.removeBytes(cacheKey, itemKey);
        updateCounters();
        return removed;
    }

    /**
     * Set the object with the specified key. If the object already exists the
     * original is overwritten.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     */
    public void set(String cacheKey, String itemKey, Object item) {
        ICacheProviderService cache = getCacheService(cacheKey);
        // The expiration comes from the chosen provider's own default timeout, not
        // timeoutInMillisecs. For example, now plus that provider's default.
        if (cache != null)
            cache.set(cacheKey, itemKey, item, new Date(System.currentTimeMillis() + cache.getDefaultTimeoutMillis()));
        updateCounters();
    }

    /**
     * Set the object with the specified key. If the object already exists the
     * original is overwritten.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     */
    public void setBytes(String cacheKey, String itemKey, byte[] item) {
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.setBytes(cacheKey, itemKey, item, new Date(System.currentTimeMillis() + cache
                    .getDefaultTimeoutMillis()));
        updateCounters();
    }

    /**
     * Set the object with the specified key. If the object already exists the
     * original is overwritten.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     * @param expiration The date at which the item expires.
     */
    public void setBytesWithExpiration(String cacheKey, String itemKey, byte[] item, Date expiration) {
        // Validation runs before routing, so a null or past expiration throws without touching any
        // cache.
        validateExpiration(expiration);
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.setBytes(cacheKey, itemKey, item, expiration);
        updateCounters();
    }

    /**
     * A new affinity only affects later calls. Items already written under the old affinity stay
     * in the provider that holds them.
     */
    public void setCacheAffinity(String cacheKey, CacheAffinity affinity) throws IllegalStateException,
            IllegalArgumentException {
        affinityMap.put(cacheKey, affinity);
    }

    /**
     * Set the object with the specified key. If the object already exists the
     * original is overwritten.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     * @param expiration The date at which the item expires.
     */
    public void setWithExpiration(String cacheKey, String itemKey, Object item, Date expiration) {
        // A null expiration or one before now throws here, and nothing is stored.
        validateExpiration(expiration);
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.set(cacheKey, itemKey, item, expiration);
        updateCounters();
    }

    /**
     * Update the object with the specified key. If the object does not exist
     * then a new one is added. The object is set with a default timeout if
     * added. If this is not want is wanted use a form that allows a timeout to
     * be specified.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     */
    public void update(String cacheKey, String itemKey, Object item) {
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.update(cacheKey, itemKey, item, new Date(System.currentTimeMillis() + cache
                    .getDefaultTimeoutMillis()));
        updateCounters();
    }

    /**
     * Update the object with the specified key. If the object does not exist
     * then a new one is added. The object is set with a default timeout if
     * added. If this is not want is wanted use a form that allows a timeout to
     * be specified.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     */
    public void updateBytes(String cacheKey, String itemKey, byte[] item) {
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.updateBytes(cacheKey, itemKey, item, new Date(System.currentTimeMillis() + cache
                    .getDefaultTimeoutMillis()));
        updateCounters();
    }

    /**
     * Update the object with the specified key. If the object does not exist
     * then a new one is added. The object is set with a default timeout if
     * added. If this is not want is wanted use a form that allows a timeout to
     * be specified.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     * @param expiration The date at which the item expires.
     */
    public void updateBytesWithExpiration(String cacheKey, String itemKey, byte[] item, Date expiration) {
        // Validated first, like the other expiration variants.
        validateExpiration(expiration);
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.updateBytes(cacheKey, itemKey, item, expiration);
        updateCounters();
    }

    /**
     * Simply refresh the counters with values from the hits, misses and current
     * cache sizes.
     */
    private void updateCounters() {
        // Publishes four counters: the hit rate and the size for the local and the distributed
        // cache. A provider that is not configured reports size 0.
        ICounterService counterService = getService(ICounterService.class);

        IRangeCounter localHitCounter = counterService.createRangeCounter(ICacheServiceCounters.COUNTER_GROUP,
                ICacheServiceCounters.COUNTER_NAME_LOCAL, ICacheServiceCounters.COUNTER_FACET_RATE);
        counterService.updateCounter(localHitCounter, localCacheTracker.percentage());

        IRangeCounter distribHitCounter = counterService.createRangeCounter(ICacheServiceCounters.COUNTER_GROUP,
                ICacheServiceCounters.COUNTER_NAME_DISTRIB, ICacheServiceCounters.COUNTER_FACET_RATE);
        counterService.updateCounter(distribHitCounter, distributedCacheTracker.percentage());

        IRangeCounter localSizeCounter = counterService.createRangeCounter(ICacheServiceCounters.COUNTER_GROUP,
                ICacheServiceCounters.COUNTER_NAME_LOCAL, ICacheServiceCounters.COUNTER_FACET_SIZE);
        if (localOnlyCache != null)
            counterService.updateCounter(localSizeCounter, localOnlyCache.size());
        else
            counterService.updateCounter(localSizeCounter, 0.0d);

        IRangeCounter distribSizeCounter = counterService.createRangeCounter(ICacheServiceCounters.COUNTER_GROUP,
                ICacheServiceCounters.COUNTER_NAME_DISTRIB, ICacheServiceCounters.COUNTER_FACET_SIZE);
        if (distributedCache != null)
            counterService.updateCounter(distribSizeCounter, distributedCache.size());
        else
            counterService.updateCounter(distribSizeCounter, 0.0d);
    }

    /**
     * Update the object with the specified key. If the object does not exist
     * then a new one is added.
     * 
     * @param cacheKey The unique key the cache is to use to store the data in.
     * @param itemKey The unique key within the cache's namespace to access it.
     * @param item The object to be cached.
     * @param expiration The date at which the item expires.
     */
    public void updateWithExpiration(String cacheKey, String itemKey, Object item, Date expiration) {
        validateExpiration(expiration);
        ICacheProviderService cache = getCacheService(cacheKey);
        if (cache != null)
            cache.update(cacheKey, itemKey, item, expiration);
        updateCounters();
    }

    /**
     * Rejects a null expiration and one strictly before the current time. An expiration equal to
     * the current millisecond passes.
     */
    public void validateExpiration(Date expiration) {
        if (expiration == null) {
            throw CacheExpirationException.ExpirationNull();
        }
        // expiration has to be in the future some time
        final Date now = new Date(System.currentTimeMillis());
        if (expiration.before(now)) {
            throw CacheExpirationException.ExpirationBeforeNow(expiration);
        }
    }
}
