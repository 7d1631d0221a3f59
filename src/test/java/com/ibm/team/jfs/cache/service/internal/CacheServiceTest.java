/*
 * Tests the key/value cache service as a started host supplies it, with the entry limit set to 20.
 * One host and one cache are shared by every test in the class, so each test keeps its entries in
 * its own namespaces. The tests cover storing and replacing values, refused expirations, purging
 * by expiry, by namespace or all at once, eviction at the size limit, and per-key affinity.
 */
package com.ibm.team.jfs.cache.service.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.cache.service.CacheExpirationException;
import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICacheService.CacheAffinity;
import com.ibm.team.jfs.cache.service.ICachedItem;
import com.ibm.team.repository.service.Host;

/** The key/value cache as the host starts it, over the provider found through plugin.xml. */
public class CacheServiceTest {

    private static Host host;
    private static ICacheService cache;

    @BeforeClass
    public static void start() throws Exception {
        // The limit of 20 is what sizeLimitEvictsTheOldest relies on to force an eviction.
        host = new Host(Map.of("cache.maxsize", "20"));
        host.start();
        cache = host.get(ICacheService.class);
    }

    @AfterClass
    public static void stop() {
        host.stop();
    }

    /**
     * Counts how often the cache calls expired(), which the tests use to see that an item was
     * dropped by replacement, expiry or eviction.
     */
    static class Item implements ICachedItem {
        int expiredCalls;

        public void expired() {
            expiredCalls++;
        }

        public boolean allowsRemoteCaching() {
            return false;
        }
    }

    @Test
    public void setGetUpdateRemove() {
        cache.set("ns", "a", "one");
        assertEquals("one", cache.get("ns", "a"));
        cache.update("ns", "a", "two");
        assertEquals("two", cache.get("ns", "a"));
        cache.setBytes("ns", "b", new byte[] { 1, 2 });
        assertArrayEquals(new byte[] { 1, 2 }, cache.getBytes("ns", "b"));
        // removeBytes returns the value it removed, so the same bytes are expected back.
        assertArrayEquals(new byte[] { 1, 2 }, cache.removeBytes("ns", "b"));
        assertEquals("two", cache.remove("ns", "a"));
        assertNull(cache.get("ns", "a"));
    }

    @Test
    public void unreadableSizeSettingKeepsTheDefault() throws Exception {
        // A limit that is no number must not stop the host from starting; the cache still stores
        // and returns values.
        Host other = new Host(Map.of("cache.maxsize", "many"));
        other.start();
        try {
            ICacheService otherCache = other.get(ICacheService.class);
            otherCache.set("ns", "a", "one");
            assertEquals("one", otherCache.get("ns", "a"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void expirationMustLieAhead() {
        // Both a missing expiration and one a second in the past are refused, and nothing is
        // stored under the key.
        for (Date bad : new Date[] { null, new Date(System.currentTimeMillis() - 1000) }) {
            try {
                cache.setWithExpiration("ns", "x", "v", bad);
                fail("accepted " + bad);
            } catch (CacheExpirationException e) {
                // refused
            }
        }
        assertNull(cache.get("ns", "x"));
    }

    @Test
    public void purgeExpiredTellsTheItem() throws Exception {
        Item item = new Item();
        cache.setWithExpiration("exp", "i", item, new Date(System.currentTimeMillis() + 50));
        cache.set("exp", "keep", "kept");
        // Waiting 120 ms against a 50 ms expiry leaves margin for timer jitter before the purge
        // runs.
        Thread.sleep(120);
        cache.purgeExpiredItems();
        assertEquals(1, item.expiredCalls);
        assertEquals("kept", cache.get("exp", "keep"));
    }

    @Test
    public void purgeNamespaceAndAll() {
        Item replaced = new Item();
        cache.set("p1", "a", replaced);
        // Overwriting a key counts as expiry for the value it replaces, so the old item is told
        // exactly once.
        cache.set("p1", "a", "new");
        assertEquals(1, replaced.expiredCalls);
        cache.set("p2", "a", "other");
        cache.purgeItems("p1");
        assertNull(cache.get("p1", "a"));
        assertEquals("other", cache.get("p2", "a"));
        // CACHE_KEY_ANY as the namespace purges every namespace, not one that happens to carry
        // that name.
        cache.purgeItems(ICacheService.CACHE_KEY_ANY);
        assertNull(cache.get("p2", "a"));
        cache.set("p3", "a", "more");
        cache.purgeAllItems();
        assertNull(cache.get("p3", "a"));
    }

    @Test
    public void sizeLimitEvictsTheOldest() {
        Item first = new Item();
        cache.set("evict", "0", first);
        // Keys 1 to 20 bring this namespace to 21 entries, one past the limit of 20, so the oldest
        // entry, key 0, is evicted and told.
        for (int i = 1; i <= 20; i++) {
            cache.set("evict", String.valueOf(i), "v" + i);
        }
        assertEquals(1, first.expiredCalls);
        assertNull(cache.get("evict", "0"));
        assertEquals("v20", cache.get("evict", "20"));
    }

    @Test
    public void affinityIsKeptPerKey() {
        assertEquals(CacheAffinity.UNSPECIFIED, cache.getCacheAffinity("remote"));
        cache.setCacheAffinity("remote", CacheAffinity.REMOTE_ONLY);
        assertEquals(CacheAffinity.REMOTE_ONLY, cache.getCacheAffinity("remote"));
        // no distributed provider is configured: the local one serves the key
        cache.set("remote", "k", "v");
        assertEquals("v", cache.get("remote", "k"));
        // A key for the query-results cache already has an affinity set when the host starts.
        assertFalse(cache.getCacheAffinity("QueryResultsCacheService") == CacheAffinity.UNSPECIFIED);
    }
}
