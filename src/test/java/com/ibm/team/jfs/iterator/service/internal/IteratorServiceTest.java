/*
 * Drives the iterator service the way an application servlet would, through a `Provider` that
 * hands its requests back to the service. A shared host is started once with a storage area
 * holding five resources, r0 to r4. The tests run in name order, a_, b_ then c_. Each request goes
 * through `get`, which builds a mock GET request carrying the given query and principal, and the
 * tests check the returned status, error message or Atom feed text. `entries` counts the entries
 * in a feed and `token` pulls the paging token out of a link. Test a_ swaps the shared `iterator`
 * and then restores it.
 */
package com.ibm.team.jfs.iterator.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.security.Principal;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.iterator.service.IIteratorService;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.service.internal.ResourceServiceTest;
import com.ibm.team.jfs.resource.service.internal.util.Queries;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.service.Host;

/** The iterator feed as an application servlet calls it, with the provider the application supplies. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IteratorServiceTest {

    /**
     * Read on every `Provider.buildIteratorFeed` call, so swapping it changes which service
     * answers.
     */
    static IIteratorService iterator;
    static IApplicationStorageArea area;

    @BeforeClass
    public static void start() throws Exception {
        ResourceServiceTest.start();
        iterator = ResourceServiceTest.host.get(IIteratorService.class);
        new ResourceServiceTest().signIn();
        area = ResourceServiceTest.newArea("app1");
        new ResourceServiceTest().forgetConsumer();
        for (int i = 0; i < 5; i++) {
            ResourceServiceTest.saveNew(area, "r" + i, "item " + i);
        }
    }

    @AfterClass
    public static void stop() {
        ResourceServiceTest.stop();
    }

    /** Lists the resources of a storage area; a context is supported when it names a UUID. */
    static class Provider implements IIteratorDataProvider {
        /**
         * Reported to the service as the total number of items, which appears as totalResults 5 in
         * the feed.
         */
        int items = 5;
        /**
         * When set, `getIteratorData` throws, and the service is expected to answer 500 with the
         * exception's message.
         */
        boolean failing;
        /**
         * Value returned by `isContextSupported`; when false, a context parameter is expected to
         * be rejected with 400.
         */
        boolean contexts = true;

        public IteratorData getIteratorData(String storageAreaUri, String consumer, UUID contextId, boolean excludeArchived) throws TeamRepositoryException {
            if (failing) {
                throw new TeamRepositoryException("repository down");
            }
            IteratorData data = new IteratorData();
            data.nbItems = items;
            data.itemQuery = Queries.getAllResourcesForStorageAreaQuery(false, false);
            // The trailing % makes the LIKE pattern match every resource under the storage area.
            data.queryParameters = new Object[] { storageAreaUri + "/%" };
            return data;
        }

        public void handleMigrationException(JfsHttpException exception, HttpServletResponse response) throws IOException {
            // Passes the exception's status and message to `sendError`, which is where the tests
            // read `getStatus` and `getErrorMessage`.
            response.sendError(exception.getStatusCode(), exception.getMessage());
        }

        public UUID getContextIdForMigrationIterator(String contextURL) {
            // A URL that does not start with an underscore yields null; "bogus" takes that path
            // and is expected to answer 400.
            return contextURL.startsWith("_") ? UUID.valueOf(contextURL) : null;
        }

        public boolean isContextSupported() {
            return contexts;
        }

        public String getIteratorServiceBaseUrl() {
            return "iterator";
        }

        public void buildIteratorFeed(String storageAreaUri, HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Goes through the static field, so the service installed by a_ is the one called.
            iterator.buildIteratorFeed(storageAreaUri, request, response, this);
        }
    }

    /**
     * The query is set both as the raw query string and as parsed parameters, and a null query
     * adds no parameters. Splitting with limit 2 keeps any further "=" inside the value, and a
     * name without "=" gets an empty value.
     */
    static MockHttpServletResponse get(String query, String user, IIteratorDataProvider provider) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/jfs/iterator");
        request.setQueryString(query);
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                request.addParameter(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
        }
        // `Principal` has one abstract method, `getName`, so this lambda returns `user` as the
        // principal's name.
        Principal principal = () -> user;
        request.setUserPrincipal(principal);
        MockHttpServletResponse response = new MockHttpServletResponse();
        provider.buildIteratorFeed(area.getUri(), request, response);
        return response;
    }

    static int entries(String feed) {
        // "x<entry>a<entry>b" splits into 3 pieces, giving 2 entries; limit -1 keeps the count
        // right even when a tag ends the text.
        return feed.split("<entry>", -1).length - 1;
    }

    static String token(String feed) {
        // The match stops at '&' or a double quote, taking the token out of a link's href in the
        // feed; if no token is found, the assertion fails and shows the feed.
        Matcher m = Pattern.compile("token=([^&\"]+)").matcher(feed);
        assertTrue(feed, m.find());
        return m.group(1);
    }

    @Test
    public void a_withoutPublicUrlTheProviderAnswers503() throws Exception {
        // A host whose public URI root is empty; the service it supplies is expected to answer
        // 503.
        Host host = new Host(Map.of(Host.PUBLIC_URI_ROOT, ""));
        host.start();
        IIteratorService configured = iterator;
        try {
            iterator = host.get(IIteratorService.class);
            MockHttpServletResponse response = get("size=2", "alice", new Provider());
            assertEquals(503, response.getStatus());
            assertEquals("The public URL of the server is not set.", response.getErrorMessage());
        } finally {
            iterator = configured;
            host.stop();
        }
    }

    @Test
    public void b_firstCallAnswersTheFirstPageThenTheOthers() throws Exception {
        Provider provider = new Provider();
        // Without a token, size=2 answers page 0 with r0 and r1, a next link, no previous link,
        // and a total of 5.
        MockHttpServletResponse first = get("size=2", "alice", provider);
        assertEquals(200, first.getStatus());
        // Spaces are removed so the check does not depend on how the content-type parameters are
        // spaced.
        assertEquals("application/atom+xml;type=feed;charset=UTF-8", first.getContentType().replace(" ", ""));
        String feed = first.getContentAsString();
        assertEquals(2, entries(feed));
        assertTrue(feed, feed.contains("<uri>https://localhost:9443/jfs/" + area.getUri() + "/r0</uri>"));
        assertTrue(feed, feed.contains("totalResults xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">5<"));
        assertTrue(feed, feed.contains("rel=\"next\"") && !feed.contains("rel=\"previous\""));
        assertTrue(feed, feed.endsWith("</feed>\n"));
        String token = token(feed);

        // Page 2 at size 2 holds only r4, so it has a previous link and no next link.
        String last = get("token=" + token + "&page=2&size=2", "alice", provider).getContentAsString();
        assertEquals(1, entries(last));
        assertTrue(last, last.contains("/r4</uri>") && last.contains("rel=\"previous\"") && !last.contains("rel=\"next\""));

        // With no parameters at all, the expected feed holds all five entries.
        MockHttpServletResponse single = get(null, "alice", provider);
        assertEquals(5, entries(single.getContentAsString()));
    }

    @Test
    public void c_requestErrors() throws Exception {
        Provider provider = new Provider();
        String token = token(get("size=2", "alice", provider).getContentAsString());
        // A token without a page and a page without a token each give 400. A size that differs
        // from the stored page size of 2 also gives 400. An unknown token gives 404, and another
        // user gets 403.
        assertEquals(400, get("token=" + token, "alice", provider).getStatus());
        assertEquals(400, get("page=1", "alice", provider).getStatus());
        assertEquals(400, get("token=" + token + "&page=1&size=3", "alice", provider).getStatus());
        assertEquals(404, get("token=unknown&page=1&size=2", "alice", provider).getStatus());
        assertEquals(403, get("token=" + token + "&page=1&size=2", "bob", provider).getStatus());
        // Cast to the host's provider so the current OAuth consumer can be set to one other than
        // "app1", which is expected to answer 403.
        Host.OAuthProvider oauth = (Host.OAuthProvider) ResourceServiceTest.host.get(IOAuthProviderService.class);
        oauth.setCurrentConsumer("other");
        try {
            assertEquals(403, get("token=" + token + "&page=1&size=2", "alice", provider).getStatus());
        } finally {
            // Resetting the consumer to null keeps the remaining requests free of the consumer set
            // above.
            oauth.setCurrentConsumer(null);
        }
        // A size that is not a number gives 400.
        assertEquals(400, get("size=many", "alice", provider).getStatus());
        assertEquals(400, get("context=bogus", "alice", provider).getStatus());
        // A freshly generated UUID value as the context is expected to be accepted while
        // `contexts` is true.
        assertEquals(200, get("context=" + UUID.generate().getUuidValue(), "alice", provider).getStatus());
        provider.contexts = false;
        MockHttpServletResponse unsupported = get("context=" + UUID.generate().getUuidValue(), "alice", provider);
        assertEquals(400, unsupported.getStatus());
        // The message names the provider's base URL, "iterator".
        assertEquals("The context parameter is not supported by iterator.", unsupported.getErrorMessage());
        provider.failing = true;
        MockHttpServletResponse failed = get("size=2", "alice", provider);
        assertEquals(500, failed.getStatus());
        assertEquals("repository down", failed.getErrorMessage());
    }
}
