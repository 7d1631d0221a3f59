package com.ibm.team.jfs.internal.http;

import com.ibm.team.jfs.app.http.util.DateFormatterUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

/**
 * Static date parsing and formatting helpers that delegate to {@link DateFormatterUtil}.
 * 
 * @see com.ibm.team.jfs.app.http.util.DateFormatterUtil
 * 
 */
@Deprecated
public class Formatter {

	/**
	 * Parses an internet string into a {@link Date}
	 * 
	 * @param date the internet defined date
	 * @return the Date object.
	 * @throws ParseException
	 * @deprecated use {@link DateFormatterUtil#parseTimeRFC822(String)}
	 */
	@Deprecated
	public final static Date parseInternetString(String date) throws ParseException {
		// This gives the same result, and the same ParseException, as calling the utility
		// directly.
		return DateFormatterUtil.parseTimeRFC822(date);
	}
	
	/**
	 * Parses a long xsd format string
	 * 
	 * @param date the XSD format date
	 * @return the date object
	 * @throws ParseException
	 * @deprecated use {@link DateFormatterUtil#parseTimeXSD(String)}
	 */
	@Deprecated
	public final static Date parseXsdString(String date) throws ParseException {
		// Wrapping the millisecond value in a new Date means callers always get a plain
		// java.util.Date, whatever Date type the utility returns.
		return new Date(DateFormatterUtil.parseTimeXSD(date).getTime());  // converting to Date
	}
	
	/**
	 * Formats a date to internet time.
	 * 
	 * @param date
	 * @return
	 * @deprecated use {@link DateFormatterUtil#formatTimeRFC822(Date)}
	 */
	@Deprecated
	public final static String toInternetString(Date date) {
		return DateFormatterUtil.formatTimeRFC822(date);
	}
	
	/**
	 * Formats a timestamp to internet time.
	 * 
	 * @param date
	 * @return
	 * @deprecated use {@link DateFormatterUtil#formatTimeRFC822(Date)}
	 */
	@Deprecated
	public final static String toInternetString(Timestamp date) {
		// Timestamp extends java.util.Date, so it can be passed where the utility expects a Date.
		return DateFormatterUtil.formatTimeRFC822(date);
	}
	
	/**
	 * Formats a date to XSD format
	 * @param date
	 * @return
	 * @deprecated use {@link DateFormatterUtil#formatTimeXSD(Date)}
	 */
	@Deprecated
	public final static String toXsdString(Date date) {
		return DateFormatterUtil.formatTimeXSD(date);
	}
	
	/**
	 * Formats a timestamp to XSD format.
	 * 
	 * @param date
	 * @return
	 * @deprecated use {@link DateFormatterUtil#formatTimeXSD(Date)}
	 */
	@Deprecated
	public final static String toXsdString(Timestamp date) {
		// As with the RFC 822 overload, the Timestamp is passed as a java.util.Date.
		return DateFormatterUtil.formatTimeXSD(date);
	}
	
}
