package com.ibm.team.jfs.internal.http;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

/**
 * A date formatter by which dates can be converted to and from Strings
 * according to the relevent format. 
 * 
 *
 */
interface DateFormatter {
    /**
     * Format the given date as a String.
     * 
     * @param date The date to format.
     * @return The formatted date as a string.
     */
    public String format(Date date);

    /**
     * Parses the given text as a date
     * 
     * @param text The text to parse.
     * @return A date represented by the provided text
     * @throws ParseException If there was a problem parsing the given text as a date.
     */
    public Date parse(String text) throws ParseException;

    /**
     * Format the given timestamp as a String.
     * 
     * @param date The timestamp to format.
     * @return The formatted date as a string.
     */
    public String format(Timestamp date);
}
