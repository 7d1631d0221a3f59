package com.ibm.team.jfs.internal.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.jfs.app.xml.util.XmlUtil;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;

/** Dates, content types and XML names. */
public class FormatsTest {

    private static final Date DATE = new Date(1262304000123L); // 2010-01-01T00:00:00.123Z

    @Test
    public void datesFormatAndParseBothWays() throws Exception {
        assertEquals("Fri, 01 Jan 2010 00:00:00 GMT", DateFormatterUtil.formatTimeRFC822(DATE));
        assertEquals("2010-01-01T00:00:00.123Z", DateFormatterUtil.formatTimeXSD(DATE));
        assertEquals(1262304000000L, DateFormatterUtil.parseTimeRFC822("Fri, 01 Jan 2010 00:00:00 GMT").getTime());
        assertEquals(DATE, DateFormatterUtil.parseTimeXSD("2010-01-01T00:00:00.123Z"));
        assertEquals(1262304000500L, Formatter.parseXsdString("2010-01-01T00:00:00.5Z").getTime());
        assertEquals("Fri, 01 Jan 2010 00:00:00 GMT", Formatter.toInternetString(new Timestamp(DATE.getTime())));
        assertEquals("2010-01-01T00:00:00.123Z", Formatter.toXsdString(DATE));
    }

    @Test
    public void malformedDatesAreRefused() {
        for (String bad : new String[] { "2010-01-01T00:00:00Z", "2010-13-01T00:00:00.000Z", "Fri, 32 Jan 2010 00:00:00 GMT", "yesterday" }) {
            try {
                if (bad.startsWith("2010")) {
                    DateFormatterUtil.parseTimeXSD(bad);
                } else {
                    DateFormatterUtil.parseTimeRFC822(bad);
                }
                fail("parsed " + bad);
            } catch (ParseException e) {
                // refused
            }
        }
    }

    @Test
    public void contentTypesParseAndMatch() {
        ContentType ct = new ContentType("application/atom+xml; type=feed; charset=utf-8");
        assertEquals("application", ct.getMajor());
        assertEquals("atom", ct.getMinor());
        assertEquals("xml", ct.getFormat());
        assertEquals("feed", ct.getParameters().get("type"));
        assertTrue(ct.matches("application/*"));
        assertTrue(ct.matches("*/*"));
        assertFalse(ct.matches("text/plain"));
        assertTrue(new ContentType("text/xml").matchesStrict("text/xml; charset=utf-8"));
        assertFalse(new ContentType("text/xml; charset=utf-8").matchesStrict("text/xml; charset=latin1"));
        assertTrue(ContentTypes.isContentTypeMatch("text/plain", "application/xml, text/*"));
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
            ContentTypes.isContentTypeMatch("text/plain", "");
            fail("matched an empty list");
        } catch (ContentType.ContentTypeFormatException e) {
            // refused
        }
    }

    @Test
    public void xmlSafeEscapesAndNamesAreQualified() {
        assertEquals("a &lt;b&gt; &amp; &quot;c&quot; &apos;d&apos;", XmlUtil.xmlSafe("a <b> & \"c\" 'd'"));
        assertEquals(null, XmlUtil.xmlSafe(null));
        assertEquals("http://purl.org/dc/terms/created", JFSConstants.DC_CREATED);
        assertEquals(JFSConstants.NSURI_JAZZ, JFSConstants.NAMESPACE_JAZZ.getUri());
    }
}
