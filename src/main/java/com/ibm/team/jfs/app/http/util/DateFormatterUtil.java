package com.ibm.team.jfs.app.http.util;

import java.text.ParseException;
import java.util.Date;

import com.ibm.team.jfs.internal.http.HttpDateFormatter;
import com.ibm.team.jfs.internal.http.XsdDateFormatter;

/**
 * Formats and parses dates in the HTTP (RFC 822, GMT) and the XSD dateTime (UTC, milliseconds)
 * formats that {@link HttpDateFormatter} and {@link XsdDateFormatter} define. A formatter is not
 * thread-safe, so each call uses a new one.
 */
public class DateFormatterUtil {

	private DateFormatterUtil() {
	}

	public static String formatTimeRFC822(Date date) {
		return new HttpDateFormatter().format(date);
	}

	public static Date parseTimeRFC822(String date) throws ParseException {
		return new HttpDateFormatter().parse(date);
	}

	public static String formatTimeXSD(Date date) {
		return new XsdDateFormatter().format(date);
	}

	public static Date parseTimeXSD(String date) throws ParseException {
		return new XsdDateFormatter().parse(date);
	}
}
