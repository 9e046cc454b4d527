/*
 * Converts between Date and UTC text of the form yyyy-MM-dd'T'HH:mm:ss'Z'; the epoch start, for
 * example, formats as 1970-01-01T00:00:00Z.
 */
package com.evvelix.mlbluetoothsdk.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates exchanged with the SDK's web and telemetry servers: ISO-8601 in UTC.
 */
public class DateUtility {
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Built anew on each call because SimpleDateFormat keeps mutable state and cannot be shared
     * across threads.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date dateFromString(String date) throws ParseException {
        // Null is reported as a ParseException at offset 0, the same way a malformed string is.
        if (date == null) {
            throw new ParseException("No date", 0);
        }
        return format().parse(date);
    }

    public static String parseDate(Date date) {
        return format().format(date);
    }
}
