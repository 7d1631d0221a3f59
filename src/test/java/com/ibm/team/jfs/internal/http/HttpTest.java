/*
 * Tests the HTTP helpers on mocked servlet requests and responses: error and method-not-allowed
 * responses, date, caching and location headers, URI encoding and trimming, page-size limits,
 * splitting of parameters, query strings and headers, the owning-context header, and reading the
 * body with the right encoding.
 */
package com.ibm.team.jfs.internal.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.repository.service.internal.TeamServiceContext;

/** The HTTP helpers on servlet requests and responses. */
public class HttpTest {

    @Test
    public void errorPageAndMethodNotAllowed() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        Http.setError(response, 404, "no <such> thing");
        assertEquals(404, response.getStatus());
        // The message is HTML-escaped inside the error page.
        assertTrue(response.getContentAsString(), response.getContentAsString().contains("<p>no &lt;such&gt; thing</p>"));

        response = new MockHttpServletResponse();
        Http.sendMethodNotAllowed(response, new Http.Method[] { Http.Method.GET, Http.Method.POST });
        assertEquals(405, response.getStatus());
        assertEquals("GET,POST", response.getHeader("Allow"));
        assertTrue(response.getContentAsString().contains("The method is not allowed"));
        // The Allow header is joined without a trailing comma, while the message builder leaves
        // one after the last method.
        assertEquals("GET,POST,", Http.buildAllowedMethodsMessage(new Http.Method[] { Http.Method.GET, Http.Method.POST }));
    }

    @Test
    public void contentTypeDateAndCachingHeaders() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        Http.setContentTypeAndCharset(response, "text/plain", "");
        // An empty charset falls back to UTF-8.
        assertEquals("UTF-8", response.getCharacterEncoding());
        Date date = new Date(1262304000123L);
        Http.setLastModified(response, date);
        Http.setCreated(response, date);
        Http.setExpires(response, date);
        assertEquals("Fri, 01 Jan 2010 00:00:00 GMT", response.getHeader("Last-Modified"));
        // Last-Modified holds whole seconds, while the XSD header keeps the milliseconds of the
        // same instant.
        assertEquals("2010-01-01T00:00:00.123Z", response.getHeader("X-Last-Modified-XSD"));
        assertEquals("Fri, 01 Jan 2010 00:00:00 GMT", response.getHeader("X-Jazz-Created"));
        Http.setLongExpires(response);
        Date expires = DateFormatterUtil.parseTimeRFC822(response.getHeader("Expires"));
        long days = (expires.getTime() - System.currentTimeMillis()) / 86400000L;
        // A long expiry lies about a year ahead; the range of 363 to 366 days allows for leap
        // years and for the time the test itself takes.
        assertTrue(String.valueOf(days), days >= 363 && days <= 366);
        Http.setLocation(response, "a b+c");
        // Space and plus are both percent-encoded in the location.
        assertEquals("a%20b%2Bc", response.getHeader("Location"));
    }

    @Test
    public void uriHelpers() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/jazz/storage/a%20b");
        request.setContextPath("/jazz");
        assertEquals("a b", Http.decodeURI("a%20b", request));
        // The safe form encodes the slash as well, so the result stays a single path segment.
        assertEquals("a%20b%2Bc%2Fd", Http.encodeSafeUri("a b+c/d"));
        assertEquals("/a%20b", Http.getRawURI(request, "storage"));
        // When the given segment is longer than the request's path after the context, the raw URI
        // is empty.
        assertEquals("", Http.getRawURI(request, "storage/a%20b/longer"));
        assertEquals("/storage/x", Http.getLocalURI("https://host/jazz", "https://host/jazz/storage/x"));
        // A URL on another host has no local form, so the result is null.
        assertNull(Http.getLocalURI("https://host/jazz", "https://other/storage/x"));
        // The base's trailing slash and the path are joined without doubling the slash.
        assertEquals("https://host/jazz/storage/x", Http.getCompleteURL("https://host/jazz/", "storage/x"));
        assertTrue(Http.isCompleteRepoURL("https://host/jazz/", "https://host/jazz/storage/x"));
        assertFalse(Http.isCompleteRepoURL("https://host/jazz/", "storage/x"));
        assertEquals("user@example.com", Http.encodeEmailAddress("user@example.com"));
        assertTrue(Http.isValidSlug("name"));
    }

    @Test
    public void pageSizeIsBoundedAndMustBeANumber() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // No size parameter gives the default of 100, 10000 is capped at the maximum of 512, and a
        // value that is no number throws.
        assertEquals(100, Http.getPageSize(request, 100, 512));
        request.setParameter("size", "20");
        assertEquals(20, Http.getPageSize(request, 100, 512));
        request.setParameter("size", "10000");
        assertEquals(512, Http.getPageSize(request, 100, 512));
        request.setParameter("size", "many");
        try {
            Http.getPageSize(request, 100, 512);
            fail("accepted a size that is no number");
        } catch (NumberFormatException e) {
            // refused
        }
    }

    @Test
    public void requestArgumentsHeadersAndBody() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("ids", "a, b ,c,");
        // Values are split on commas and trimmed, and the empty piece after the last comma is
        // dropped.
        assertArrayEquals(new String[] { "a", "b", "c" }, Http.getParameterArguments("ids", request));
        assertArrayEquals(new String[0], Http.getParameterArguments("none", request));
        assertArrayEquals(new String[0], Http.parseArgumentList(""));
        Map<String, String[]> query = Http.parseQueryString("a=1&a=2&b=&c&d=x%20y", "UTF-8");
        assertArrayEquals(new String[] { "1", "2" }, query.get("a"));
        // Both b= and a bare c give an array holding one null, not an empty string.
        assertArrayEquals(new String[] { null }, query.get("b"));
        assertArrayEquals(new String[] { null }, query.get("c"));
        assertArrayEquals(new String[] { "x y" }, query.get("d"));
        request.addHeader("Accept", "text/xml, text/plain");
        request.addHeader("Accept", "application/json");
        // The given defaults come first, then every value of every Accept header split on commas,
        // in order.
        assertArrayEquals(new String[] { "first", "text/xml", "text/plain", "application/json" },
                Http.getHeaders("Accept", request, new String[] { "first" }));
        // Without either context header the public context is used.
        assertEquals("_PUBLIC_CONTEXT", Http.getContextHeader(request));
        request.addHeader("net.galbenia.jfs.owning-context", "ctx2");
        assertEquals("ctx2", Http.getContextHeader(request));
        request.addHeader("X-Jazz-Owning-Context", "ctx1");
        // X-Jazz-Owning-Context wins over the other context header once both are set.
        assertEquals("ctx1", Http.getContextHeader(request));

        request.setCharacterEncoding("ISO-8859-1");
        request.setContent("caf\u00e9".getBytes("ISO-8859-1"));
        assertEquals("ISO-8859-1", Http.getCharacterEncoding(request));
        assertEquals("caf\u00e9", Http.getBody(request));
        // no encoding known: UTF-8, decoded whole though a character straddles two reads
        MockHttpServletRequest plain = new MockHttpServletRequest();
        String text = "a" + "\u00e9".repeat(600);
        // The leading a puts every two-byte é at an odd offset, so any read ending at an even
        // offset splits a character.
        plain.setContent(text.getBytes("UTF-8"));
        assertEquals(text, Http.getBody(plain));
        // A content encoding set on the current service context is preferred over the request's
        // own; resetting it in finally keeps it from leaking into other tests on the same thread.
        TeamServiceContext.getCurrent().setContentEncoding("UTF-8");
        try {
            assertEquals("UTF-8", Http.getCharacterEncoding(request));
        } finally {
            TeamServiceContext.getCurrent().setContentEncoding(null);
        }
    }
}
