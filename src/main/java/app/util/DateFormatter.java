/*
 * Turns dates into display strings with Joda-Time. The static methods accept a string only if it
 * starts with a year-month-day shape and Joda can parse it. Otherwise they fall back to an empty
 * string, or to the unchanged input for the short label. The instance methods format an already
 * parsed DateTime with a fixed pattern.
 */
package app.util;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateFormatter {

    public static String toDayOfMonth(String dateStr) {
        // The regex is only a rough screen: day 31 in a 30-day month passes here, then parse
        // throws and the catch falls through to the fallback. dateStr must be non-null.
        if (dateStr.matches("^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]).*")) {
            try {
                DateTime date = DateTime.parse(dateStr);
                return date.toString("d");
            } catch (IllegalArgumentException ex) { };
        }
        return "";
    }

    public static String toDayName(String dateStr) {
        if (dateStr.matches("^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]).*")) {
            try {
                DateTime date = DateTime.parse(dateStr);
                return date.toString("E");
            } catch (IllegalArgumentException ex) { };
        }
        return "";
    }

    public static String toShortDateLabel(String dateStr) {
        if (dateStr.matches("^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]).*")) {
            try {
                DateTime date = DateTime.parse(dateStr);
                return date.toString("EEE, MMM d");
            } catch (IllegalArgumentException ex) { };
        }
        // Unlike the other two methods, an unparsable string is shown as it came.
        return dateStr;
    }

    public String formatDayNumber(DateTime calendar) {
        return DateTimeFormat.forPattern("d").print(calendar).toUpperCase(Locale.getDefault());
    }

    public String formatWeekday(DateTime calendar) {
        return DateTimeFormat.forPattern("E").print(calendar);
    }

    public String formatTimeWithSuffix(DateTime calendar, String suffix) {
        // The pattern ends in a space so the suffix follows it, and the whole result is
        // uppercased: 21:05 with suffix "utc" gives "9:05 PM UTC".
        return (DateTimeFormat.forPattern("h:mm a ").print(calendar) + suffix).toUpperCase(Locale.getDefault());
    }

    public String formatMonthShort(DateTime calendar) {
        return DateTimeFormat.forPattern("MMM").print(calendar);
    }

    public String formatMonthYear(DateTime calendar) {
        return DateTimeFormat.forPattern("MMMMMM yyyy").print(calendar);
    }
}
