/*
 * Checks that an iterator's result pages, once stored, can be read back through
 * `InDatabaseQueryResults.from` by their token alone. The test builds a results object over five
 * resources with two per page, saves its info and drains the query into it. It then reads the
 * stored results back by token and checks the length, page size, user and consumer key. Finally it
 * renders each of the three pages and expects a null result for a token that was never stored.
 */
package com.ibm.team.jfs.iterator.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.apache.commons.logging.LogFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.service.internal.IHttpResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.ResourceServiceTest;
import com.ibm.team.jfs.resource.service.internal.util.Queries;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.service.IServerQueryService;
import com.ibm.team.repository.service.Host;

/** Iterator pages kept as resources under caches/<token>, read back through from(). */
public class InDatabaseQueryResultsTest {

    /**
     * Shared host, taken from `ResourceServiceTest` after that class has started it.
     */
    static Host host;

    @BeforeClass
    public static void start() throws Exception {
        // The shared host must be started before it is read on the next line, or `host` would be
        // copied while still unset.
        ResourceServiceTest.start();
        host = ResourceServiceTest.host;
    }

    @AfterClass
    public static void stop() {
        ResourceServiceTest.stop();
    }

    @Test(timeout = 10000)
    public void storedPagesAreReadBackIncludingTheLastPartialOne() throws Exception {
        // Signing in comes before `newArea`, and `forgetConsumer` runs before the five resources
        // r0 to r4 are saved.
        new ResourceServiceTest().signIn();
        IApplicationStorageArea area = ResourceServiceTest.newArea("app1");
        new ResourceServiceTest().forgetConsumer();
        for (int i = 0; i < 5; i++) {
            ResourceServiceTest.saveNew(area, "r" + i, "item " + i);
        }
        IHttpResourceServiceInternal http = host.get(IHttpResourceServiceInternal.class);
        ICachedContentService contents = host.get(ICachedContentService.class);
        String token = UUID.generate().getUuidValue();
        // Five items at two per page make three pages, holding 2, 2 and 1 entries.
        InDatabaseQueryResults results = new InDatabaseQueryResults(5, 2, "https://localhost:9443/jfs/", contents, http, token,
                LogFactory.getLog(getClass()), "iterator");
        results.setUser("alice");
        results.setConsumerKey("app1");
        // Info is saved after the user and consumer key are set, because `from()` is expected to
        // return both.
        results.saveInfo();
        // The area URI followed by "/%" is the only query parameter; the trailing % is the SQL
        // LIKE wildcard, so it matches every resource under the area.
        results.startDrainingResults(2, token, Queries.getAllResourcesForStorageAreaQuery(false, false), new Object[] { area.getUri() + "/%" },
                host.get(IServerQueryService.class), host.get(IResourceServiceInternal.class));
        // Page 2 is the last, partial page; the test timeout bounds any wait here.
        results.fetchPage(2);

        IteratorQueryResults stored = InDatabaseQueryResults.from(token, "https://localhost:9443/jfs/", contents, http, LogFactory.getLog(getClass()), "iterator");
        assertEquals(5, stored.length());
        assertEquals(2, stored.getPageSize());
        assertEquals("alice", stored.getUser());
        assertEquals("app1", stored.getConsumerKey());
        for (int page = 0; page < 3; page++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stored.fetchPage(page).render(page, 2, new FeedWriter(out, null, null, "/jfs/", token, "iterator"));
            String entries = out.toString();
            // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the
            // number of "<entry>" tags; page 0 and page 1 give 2, and page 2 gives 1.
            assertEquals(page < 2 ? 2 : 1, entries.split("<entry>", -1).length - 1);
            // The first entry of a page is r(2*page): r0, r2 and r4.
            assertTrue(entries, entries.contains("/r" + (2 * page) + "</uri>"));
        }
        assertNull(InDatabaseQueryResults.from("unknown", "https://localhost:9443/jfs/", contents, http, LogFactory.getLog(getClass()), "iterator"));
    }
}
