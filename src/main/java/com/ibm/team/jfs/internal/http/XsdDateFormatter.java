package com.ibm.team.jfs.internal.http;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A formatter to be used for converting a date to a String and back again
 * in the XSD dateTime format.
 * 
 *
 */
public class XsdDateFormatter implements DateFormatter {
    // Construct the date format
    private final SimpleDateFormat XSD_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.ENGLISH);
    /**
     * The trailing Z is a quoted literal, so output is correct only while this zone is set.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static class MillisecondFormatter extends DecimalFormat {
        private static final long serialVersionUID = 1L;
        /**
         * Text offset where the fraction starts: the first S is at 22 in the pattern, minus the
         * two quotes around T gives 20, as in 2020-01-02T03:04:05.678Z.
         */
        final int index;

        public MillisecondFormatter(int index) {
            this.index = index;
        }

        @Override
        public Number parse(String text, ParsePosition pos) {
            // Every numeric field passes through here; only the one starting at index is rescaled.
            int currIndex = pos.getIndex();
            Number parsedNumber = super.parse(text, pos);
            // Nothing parsed: let the date parser report the failure.
            if (parsedNumber == null || currIndex != index) {
                return parsedNumber;
            }

            // If a millisecond was found at index then pad the
            // result to equivalent precision of 3 digit (millisecond)
            // precision.
            // More than 3 digits of precision keep the equivalent precision.

            // Get the number of digits parsed.
            // If n == 3 then this is just number that was grabbed
            // If 1 <= n < 3 then pad n digits.
            // If n > 3 then scale down to 3 digits.
            int digitCount = (pos.getIndex() - currIndex);
            // Scales the fraction to milliseconds: .5 gives 500, .05 gives 50, .1234 gives 123.
            switch (digitCount) {
            case 1:
                // Multiply by 100 to make this equal to 3 digits precision.
                return new Long((parsedNumber.intValue()) * 100);
            case 2:
                // Multiply by 10 to make this equal to 3 digits precision.
                return new Long((parsedNumber.intValue()) * 10);
            case 3:
                // Previously defined fraction was kept. Do nothing
                return parsedNumber;
            default:
                // Keep the equivalent precision of the original fraction.
                return new Long(Math.round(parsedNumber.intValue() * Math.pow(10.0, 3 - digitCount)));
            }
        }
    }

    public XsdDateFormatter() {
        XSD_DATE_FORMAT.setLenient(false);
        XSD_DATE_FORMAT.setTimeZone(UTC);

        // Pad the milliseconds. Don't need to worry about negative values
        // since XSD doesn't specify negative values.
        MillisecondFormatter millisecondFormatter = new MillisecondFormatter(XSD_DATE_FORMAT.toPattern().indexOf('S') - 2);
        // Keeps the seconds field from consuming the following .678 as a decimal fraction.
        millisecondFormatter.setParseIntegerOnly(true);
        millisecondFormatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        XSD_DATE_FORMAT.setNumberFormat(millisecondFormatter);
    }

    public String format(Date date) {
        // Resets to UTC time zone in case it was changed.
        XSD_DATE_FORMAT.setTimeZone(UTC);
        return XSD_DATE_FORMAT.format(date);
    }

    public String format(Timestamp date) {
        if (date == null) {
            // Null yields an empty string instead of reaching the date format.
            return ""; //$NON-NLS-1$
        }
        return format((Date) date);
    }

    public Date parse(String date) throws ParseException {
        // Resets to UTC time zone in case it was changed.
        XSD_DATE_FORMAT.setTimeZone(UTC);
        return XSD_DATE_FORMAT.parse(date);
    }
}
