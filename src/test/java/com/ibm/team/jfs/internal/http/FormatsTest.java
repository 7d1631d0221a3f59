/*
 * Tests formatting and parsing of dates in Internet and XSD form, and the parsing and matching of
 * content types, including the refusal of malformed input.
 */
package com.ibm.team.jfs.internal.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

/** Dates and content types. */
public class FormatsTest {

    private static final Date DATE = new Date(1262304000123L); // 2010-01-01T00:00:00.123Z

    @Test
    public void datesFormatAndParseBothWays() throws Exception {
        // The Internet form carries whole seconds only, while the XSD form keeps milliseconds: .5
        // parses as 500 ms.
        assertEquals(1262304000000L, Formatter.parseInternetString("Fri, 01 Jan 2010 00:00:00 GMT").getTime());
        assertEquals(1262304000500L, Formatter.parseXsdString("2010-01-01T00:00:00.5Z").getTime());
        // Formatting in Internet form drops the 123 ms of DATE.
        assertEquals("Fri, 01 Jan 2010 00:00:00 GMT", Formatter.toInternetString(new Timestamp(DATE.getTime())));
        assertEquals("2010-01-01T00:00:00.123Z", Formatter.toXsdString(DATE));
    }

    @Test
    public void malformedDatesAreRefused() {
        try {
            // The XSD parser requires a fraction of a second, so a time without one is refused.
            Formatter.parseXsdString("2010-01-01T00:00:00Z");
            fail("parsed an XSD date without milliseconds");
        } catch (ParseException e) {
            // refused
        }
        try {
            // Day 32 is refused rather than rolled into the next month, so parsing is not lenient.
            Formatter.parseInternetString("Fri, 32 Jan 2010 00:00:00 GMT");
            fail("parsed the 32nd of January");
        } catch (ParseException e) {
            // refused
        }
    }

    @Test
    public void contentTypesParseAndMatch() {
        ContentType ct = new ContentType("application/atom+xml; type=feed; charset=utf-8");
        assertEquals("application", ct.getMajor());
        assertEquals("atom", ct.getMinor());
        // The part after + in the subtype is the format, and the part before it is the minor type.
        assertEquals("xml", ct.getFormat());
        assertEquals("feed", ct.getParameters().get("type"));
        assertTrue(ct.matches("application/*"));
        assertTrue(ct.matches("*/*"));
        assertFalse(ct.matches("text/plain"));
        // Strict matching on an instance accepts a type without parameters against one with a
        // charset, but refuses two different charsets.
        assertTrue(new ContentType("text/xml").matchesStrict("text/xml; charset=utf-8"));
        assertFalse(new ContentType("text/xml; charset=utf-8").matchesStrict("text/xml; charset=latin1"));
        // The second argument is a comma-separated list, and a wildcard on either side can make a
        // match.
        assertTrue(ContentTypes.isContentTypeMatch("text/plain", "application/xml, text/*"));
        assertTrue(ContentTypes.isContentTypeMatch("application/*", "text/plain, application/atom+xml"));
        // The static strict match is not symmetric: swapping the two arguments changes the answer.
        assertFalse(ContentTypes.isStrictContentTypeMatch("text/xml", "text/xml; charset=utf-8"));
        assertTrue(ContentTypes.isStrictContentTypeMatch("text/xml; charset=utf-8", "text/xml"));
        ContentTypeList list = new ContentTypeList();
        list.addContentType("text/plain");
        list.addContentType("application/rdf+xml");
        assertTrue(list.matches(new ContentType("application/rdf+xml")));
        assertFalse(list.matches(new ContentType("image/png")));
    }

    @Test
    public void malformedContentTypesAreRefused() {
        assertTrue(ContentTypes.validateContentType("text/plain"));
        assertFalse(ContentTypes.validateContentType("no type"));
        assertFalse(ContentTypes.validateContentType(null));
        try {
            new ContentType("plain");
            fail("parsed");
        } catch (ContentType.ContentTypeFormatException e) {
            assertTrue(e.getMessage().contains("plain"));
        }
        try {
            // An empty list is a format error, not a failed match.
            ContentTypes.isContentTypeMatch("text/plain", "");
            fail("matched an empty list");
        } catch (ContentType.ContentTypeFormatException e) {
            // refused
        }
    }
}
