/*
 * Checks the utility classes behind the resource service on the shared host from
 * ResourceServiceTest: conditional HTTP headers and standard response headers, Atom feed and entry
 * writing, absolute context URIs, XML content creation, and the permission participant. Setup
 * signs alice in through the host's contributor service and saves one document in two states,
 * first "text/plain" and then "text/xml". That second state is shared by every test as doc, so its
 * earlier state is available as a predecessor. Tests read doc without changing its stored state.
 */
package com.ibm.team.jfs.resource.service.internal;

import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.newArea;
import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.saveNew;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.w3c.dom.Document;

import com.ibm.team.jfs.app.http.HttpBadRequestException;
import com.ibm.team.jfs.app.http.HttpConflictException;
import com.ibm.team.jfs.app.http.HttpPreconditionFailedException;
import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.read.internal.JFSResourcePermissionPartipant;
import com.ibm.team.jfs.resource.service.internal.util.Atom;
import com.ibm.team.jfs.resource.service.internal.util.ContextUtil;
import com.ibm.team.jfs.resource.service.internal.util.HttpResourceUtil;
import com.ibm.team.jfs.resource.service.internal.util.ResourceUtil;
import com.ibm.team.jfs.resource.service.internal.util.XmlResourceUtil;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IManagedItem;
import com.ibm.team.repository.common.service.IContributorService;
import com.ibm.team.repository.service.AbstractComponentPermissionParticipant;
import com.ibm.team.repository.service.IContentService;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.Host;

/** HTTP, Atom, context and XML utilities of the resource service, and its permission participant. */
public class ResourceUtilitiesTest {

    static Host host;
    static IResourceServiceInternal resources;
    /**
     * Handle of the contributor alice, used by the context URI tests as the current contributor.
     */
    static IContributorHandle alice;
    /**
     * Second saved state of one document, whose first state is its predecessor.
     */
    static IResource doc;

    @BeforeClass
    public static void start() throws Exception {
        ResourceServiceTest.start();
        host = ResourceServiceTest.host;
        resources = ResourceServiceTest.resources;
        alice = ((Host.Contributors) host.get(IContributorService.class)).signIn("alice");
        IApplicationStorageArea area = newArea("app1");
        // Clears the "app1" consumer that newArea remembered, so the saves below run without it.
        new ResourceServiceTest().forgetConsumer();
        IResource first = saveNew(area, "doc", "v1");
        // A second save gives doc a predecessor state with a different content type, which the
        // Atom entry test reads back.
        Resource second = (Resource) first.getWorkingCopy();
        second.setContentType("text/xml");
        doc = (IResource) resources.saveResource(second, null, false);
    }

    @AfterClass
    public static void stop() {
        ResourceServiceTest.stop();
    }

    /**
     * Headers are name and value pairs, e.g. request("PUT", "If-Match", etag) adds one If-Match
     * header; the path is "/jfs/" followed by doc's URI.
     */
    static MockHttpServletRequest request(String method, String... headers) {
        MockHttpServletRequest request = new MockHttpServletRequest(method, "/jfs/" + doc.getUri());
        for (int i = 0; i < headers.length; i += 2) {
            request.addHeader(headers[i], headers[i + 1]);
        }
        return request;
    }

    /**
     * Requires the exact exception class, not a subclass, and a message containing the given text;
     * it always validates against doc with the third argument true.
     */
    static void assertRefused(Class<? extends JfsHttpException> expected, MockHttpServletRequest request, String message) {
        try {
            HttpResourceUtil.validateConditionalHeaders(request, doc, true);
            fail("accepted");
        } catch (JfsHttpException e) {
            assertEquals(expected, e.getClass());
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void conditionalHeaders() throws Exception {
        String etag = HttpResourceUtil.getETag(doc);
        // The ETag is doc's state id in double quotes.
        assertEquals("\"" + doc.getStateId().getUuidValue() + "\"", etag);
        String modified = DateFormatterUtil.formatTimeRFC822(doc.modified());
        // One minute before and one minute after doc's modification time, formatted as RFC 822
        // dates.
        String before = DateFormatterUtil.formatTimeRFC822(new Date(doc.modified().getTime() - 60000));
        String after = DateFormatterUtil.formatTimeRFC822(new Date(doc.modified().getTime() + 60000));

        assertTrue(HttpResourceUtil.validateConditionalHeaders(request("GET", "If-Modified-Since", before), doc, true).isValid());
        // If-Modified-Since equal to the modification time, or an If-None-Match with the current
        // ETag on a GET, gives a result equal to 304.
        assertTrue(HttpResourceUtil.validateConditionalHeaders(request("GET", "If-Modified-Since", modified), doc, true).equals(304));
        assertTrue(HttpResourceUtil.validateConditionalHeaders(request("GET", "If-None-Match", etag), doc, true).equals(304));
        assertTrue(HttpResourceUtil.validateConditionalHeaders(request("PUT", "If-Unmodified-Since", after), doc, true).isValid());
        assertTrue(HttpResourceUtil.validateConditionalHeaders(request("GET"), doc, false).isValid());
        assertTrue(HttpResourceUtil.validateConditionalHeaders(request("PUT", "If-Match", etag), doc, true).isValid());

        // For a PUT, a different If-Match tag, a matching If-None-Match, an If-Unmodified-Since
        // before the change or an If-Modified-Since after it all fail with 412.
        assertRefused(HttpPreconditionFailedException.class, request("PUT", "If-Match", "\"other\""), "does not match the ETag " + etag);
        assertRefused(HttpPreconditionFailedException.class, request("PUT", "If-None-Match", etag), "matches the ETag");
        assertRefused(HttpPreconditionFailedException.class, request("PUT", "If-Unmodified-Since", before), "after the If-Unmodified-Since date");
        assertRefused(HttpPreconditionFailedException.class, request("PUT", "If-Modified-Since", after), "not been modified since");
        assertRefused(HttpBadRequestException.class, request("GET"), "A conditional header");
        // A weak tag in If-Match is rejected as malformed.
        assertRefused(HttpBadRequestException.class, request("PUT", "If-Match", "W/\"weak\""), "If-Match header is not well formed");
        // If-Match and If-None-Match with the same value are a bad request.
        assertRefused(HttpBadRequestException.class, request("PUT", "If-Match", etag, "If-None-Match", etag), "must not be equal");
        assertRefused(HttpBadRequestException.class, request("GET", "If-Modified-Since", "yesterday"), "yesterday is not valid");
        // An If-Modified-Since later than If-Unmodified-Since is a bad request.
        assertRefused(HttpBadRequestException.class, request("GET", "If-Modified-Since", after, "If-Unmodified-Since", before), "must be earlier");
        try {
            // A tag with no resource to compare it to is a bad request.
            HttpResourceUtil.validateConditionalHeaders(request("PUT", "If-Match", etag), null, false);
            fail("accepted a tag for a missing resource");
        } catch (HttpBadRequestException e) {
            assertEquals("No ETag was given.", e.getMessage());
        }
    }

    @Test
    public void standardHeadersErrorsAndRevisionUris() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Sets ETag and Last-Modified from doc, in the same forms as getETag and formatTimeRFC822.
        HttpResourceUtil.setStandardHeaders(response, doc);
        assertEquals(HttpResourceUtil.getETag(doc), response.getHeader("ETag"));
        assertEquals(DateFormatterUtil.formatTimeRFC822(doc.modified()), response.getHeader("Last-Modified"));
        // setError writes the exception's status and an HTML body containing its reason.
        HttpResourceUtil.setError(response, new HttpConflictException());
        assertEquals(409, response.getStatus());
        assertTrue(response.getContentAsString().contains("<p>Conflict</p>"));
        // A revision URI is the resource URI with "?revision=" and the state id.
        assertEquals(doc.getUri() + "?revision=" + doc.getStateId().getUuidValue(), HttpResourceUtil.getRevisionURI(doc));
        Resource stored = (Resource) doc.getWorkingCopy();
        ResourceUtil.setStoredRevisionId(stored, doc.getStateId());
        assertTrue(ResourceUtil.hasStoredRevisionId(stored));
        // Passes without throwing for the host's server description.
        HttpResourceUtil.assertPublicUrlIsSet(host.get(com.ibm.team.repository.service.IServerDescriptionService.class));
    }

    @Test
    public void atomFeedAndEntries() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Special characters are escaped in both the title and the link, e.g. "x=1&y=2" becomes
        // "x=1&amp;y=2".
        Atom.buildFeedHeader(out, "Title & more", "feed1", "2010-01-01T00:00:00.000Z", "/jfs/feed?x=1&y=2");
        Atom.buildLink(out, "next", "/jfs/feed?page=1", "application/atom+xml");
        // The first argument, 7, appears as the OpenSearch total results.
        Atom.buildPageNumbers(out, 7, 2, 2);
        // Date(0) is written as "1970-01-01T00:00:00.000Z".
        Atom.buildSimpleContentEntry(out, "Result 1", Atom.getAtomIdIRI("e1"), new Date(0), "<x/>", "text/xml");
        Atom.buildFeedFooter(out);
        String feed = out.toString("UTF-8");
        assertTrue(feed, feed.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<feed xmlns=\"http://www.w3.org/2005/Atom\">\n  <title>Title &amp; more</title>"));
        assertTrue(feed, feed.contains("<id>urn:uuid:feed1</id>") && feed.contains("href=\"/jfs/feed?x=1&amp;y=2\" type=\"application/atom+xml;type=feed\""));
        assertTrue(feed, feed.contains("<opensearch:totalResults xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">7<"));
        assertTrue(feed, feed.contains("<updated>1970-01-01T00:00:00.000Z</updated>") && feed.endsWith("</entry>\n</feed>\n"));
        // Parsing the output fails if the pieces written above did not form well-formed XML.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(out.toByteArray()));

        MockHttpServletResponse response = new MockHttpServletResponse();
        // buildEntry writes doc's entry and returns its predecessor state, which still has the
        // first content type.
        IResource predecessor = Atom.buildEntry(response.getOutputStream(), host.get(IRepositoryItemService.class), host.get(IContributorService.class),
                resources, doc, null, "/jfs/");
        String entry = response.getContentAsString();
        assertEquals("text/plain", predecessor.getContentType());
        assertTrue(entry, entry.contains("<author><name>https://localhost:9443/jts/users/alice</name></author>"));
        // The predecessor link points at the revision URI of the earlier state under the "/jfs/"
        // base.
        assertTrue(entry, entry.contains("#predecessor\" type=\"text/plain\" href=\"/jfs/" + doc.getUri() + "?revision=" + predecessor.getStateId().getUuidValue()));
        assertTrue(entry, entry.contains("<content type=\"text/xml\" src=\"/jfs/" + HttpResourceUtil.getRevisionURI(doc) + "\"/>"));
    }

    @Test
    public void absoluteContextUris() throws Exception {
        ResourceService service = (ResourceService) resources;
        // The public context marker is returned unchanged, and null stays null.
        assertEquals("_PUBLIC_CONTEXT", ContextUtil.getAbsoluteContextUri("_PUBLIC_CONTEXT", alice, service));
        assertNull(ContextUtil.getAbsoluteContextUri(null, alice, service));
        // A relative process path is resolved against the server's public "/jfs" URL, while an
        // absolute URI is kept as it is.
        assertEquals("https://localhost:9443/jfs/process/team", ContextUtil.getAbsoluteContextUri("/process/team", alice, service));
        assertEquals("https://other/x", ContextUtil.getAbsoluteContextUri("https://other/x", alice, service));
        // A users path holding a contributor id becomes that user's "/jts/users/" URL, even when
        // the id is another user's.
        assertEquals("https://localhost:9443/jts/users/alice", ContextUtil.getAbsoluteContextUri("/users/" + alice.getItemId().getUuidValue(), alice, service));
        IContributorHandle bob = ((Host.Contributors) host.get(IContributorService.class)).signIn("bob");
        assertEquals("https://localhost:9443/jts/users/bob", ContextUtil.getAbsoluteContextUri("/users/" + bob.getItemId().getUuidValue(), alice, service));
        // An escaped "+" in a user name is decoded into the absolute URL; with an escaped space
        // the path is decoded but left relative.
        assertEquals("https://localhost:9443/jts/users/carol+d", ContextUtil.getAbsoluteContextUri("/users/carol%2Bd", alice, service));
        assertEquals("/users/carol d", ContextUtil.getAbsoluteContextUri("/users/carol%20d", alice, service));
        ((Host.Contributors) host.get(IContributorService.class)).signIn("alice");
    }

    @Test
    public void xmlContentOfADocument() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        document.appendChild(document.createElement("root")).setTextContent("a & b");
        // With no encoding given, the content records an empty character encoding, and "&" is
        // escaped in the output.
        IContent content = XmlResourceUtil.createContentFor(document, null, "application/xml", host.get(IContentService.class));
        assertEquals("", content.getCharacterEncoding());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resources.basicRetrieveContent(content, out);
        assertTrue(out.toString(), out.toString().endsWith("<root>a &amp; b</root>"));
        document.getDocumentElement().setTextContent("caf\u00e9");
        // With "ISO-8859-1" the bytes are written in that encoding, so "é" survives when read back
        // as ISO-8859-1.
        content = XmlResourceUtil.createContentFor(document, "ISO-8859-1", "application/xml", host.get(IContentService.class));
        out = new ByteArrayOutputStream();
        resources.basicRetrieveContent(content, out);
        assertTrue(out.toString("ISO-8859-1"), out.toString("ISO-8859-1").endsWith("<root>caf\u00e9</root>"));
    }

    @Test
    public void permissionParticipantAnswersPerItem() throws Exception {
        JFSResourcePermissionPartipant participant = (JFSResourcePermissionPartipant) host.get(AbstractComponentPermissionParticipant.class);
        Resource closed = (Resource) doc.getWorkingCopy();
        closed.setContextUri("https://localhost:9443/jfs/process/closed");
        closed.setContextId(com.ibm.team.repository.common.UUID.generate());
        IManagedItem contributor = (IManagedItem) host.get(IRepositoryItemService.class).fetchItem(alice, null);
        // Answers one flag per item in order: doc in the public context is allowed, the copy in a
        // closed context is not, and the contributor item is allowed.
        assertArrayEquals(new boolean[] { true, false, true }, participant.isAuthorizedItems(new IManagedItem[] { doc, closed, contributor }));
        // Under consumer "app2", doc's "app1" storage area denies it; the consumer is cleared in
        // finally so later tests are unaffected.
        ResourceServiceTest.actAs("app2");
        try {
            assertArrayEquals(new boolean[] { false }, participant.isAuthorizedItems(new IManagedItem[] { doc }));
        } finally {
            new ResourceServiceTest().forgetConsumer();
        }
        // An empty array gives an empty answer.
        assertEquals(0, participant.isAuthorizedItems(new IManagedItem[0]).length);
    }
}
