package com.brivovex.mobile.android.ballpark.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date patterns of the feeds: the feeds give their times in US Eastern time ("2014-07-15T19:05:00"), so the
 * formats made here read and write in that zone, with US month and day names.
 */
public final class DateFormats {

    /** The zone the feeds' times are given in. */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    private DateFormats() {
    }

    /** A format of the pattern in the feeds' zone (a new one each call: SimpleDateFormat is not thread-safe). */
    public static SimpleDateFormat createFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TIME_ZONE);
        return format;
    }

    /**
     * The date text given in inPattern, written in outPattern: "2014-07-05T15:45:00" with
     * "yyyy-MM-dd'T'HH:mm:ss" and "MMM dd, h:mm a" gives "Jul 05, 3:45 PM". Throws ParseException when the text
     * does not match inPattern.
     */
    public static String formatDate(String date, String inPattern, String outPattern) throws ParseException {
        return createFormat(outPattern).format(createFormat(inPattern).parse(date));
    }
}
