package com.ibm.team.jfs.internal.http;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A formatter to be used for converting a date to a String and back again
 * in the HTTP date format.
 * <pre>
 *     date := EEE, dd MMM yyyy HH:mm:ss z (GMT)
 * </pre>
 * 
 *
 */
public class HttpDateFormatter implements DateFormatter {
    // Construct the HTTP date format
    private DateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    /**
     * The z pattern letter prints this zone's name, so output ends in GMT.
     */
    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    public HttpDateFormatter() {
        // Non-lenient parsing rejects out-of-range fields such as day 32 instead of rolling them
        // over.
        HTTP_DATE_FORMAT.setLenient(false);
        HTTP_DATE_FORMAT.setTimeZone(GMT);
    }

    public String format(Date date) {
        // Resets to GMT time zone in case it was changed.
        HTTP_DATE_FORMAT.setTimeZone(GMT);
        return HTTP_DATE_FORMAT.format(date);
    }

    public String format(Timestamp date) {
        // The cast picks the Date overload; without it this call would recurse.
        return format((Date) date);
    }

    public Date parse(String date) throws ParseException {
        // Resets to GMT time zone in case it was changed.
        HTTP_DATE_FORMAT.setTimeZone(GMT);
        return HTTP_DATE_FORMAT.parse(date);
    }
}
