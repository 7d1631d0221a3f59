/*
 * Tests the query-results cache, which hands out a token for each stored result and refuses tokens
 * that were removed, purged or timed out. Timeout and default expiration are both 80 ms, so a 150
 * ms wait is enough for an entry to expire.
 */
package com.ibm.team.jfs.cache.service.internal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.cache.service.IQueryResultsCache;
import com.ibm.team.repository.common.QueryExpiredException;
import com.ibm.team.repository.service.Host;

public class QueryResultsCacheServiceTest {

    private static Host host;
    private static IQueryResultsCache results;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host(Map.of("cache.timeout", "80", "cache.expiration.default", "80"));
        host.start();
        results = host.get(IQueryResultsCache.class);
    }

    @AfterClass
    public static void stop() {
        host.stop();
    }

    /**
     * Minimal result set with no rows; only its identity and its display label are checked.
     */
    static class Results extends AbstractQueryResults {
        Results() {
            super(10, "query");
        }

        public String getProviderName() {
            return "test";
        }

        public Iterator<?> iterator() {
            return Collections.emptyIterator();
        }

        public int length() {
            return 0;
        }
    }

    /**
     * A token that is no longer valid must make get throw QueryExpiredException rather than return
     * null.
     */
    private static void assertExpired(String token) {
        try {
            results.get(token);
            fail("found " + token);
        } catch (QueryExpiredException e) {
            // gone
        }
    }

    @Test
    public void putGetRemove() throws Exception {
        Results put = new Results();
        String token = results.put(put);
        assertSame(put, results.get(token));
        results.remove(token);
        // Removing a result also clears its display label.
        assertNull(put.getQueryDisplayLabel());
        assertExpired(token);
        String other = results.put(new Results());
        // purge drops every stored result, so the second token fails as well.
        results.purge();
        assertExpired(other);
    }

    @Test
    public void expiredTokenIsRefused() throws Exception {
        String token = results.put(new Results());
        Thread.sleep(150);
        assertExpired(token);
    }
}
