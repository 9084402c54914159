package app.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

/**
 * Date order comes first; the 3:33 rule only reorders entries that share a date.
 */
public class DateUtils2 {

    /**
     * Compares by date first. On the same date, times at 3:33 are sorted
     * after all other times.
     *
     * @param o1 first date time
     * @param o2 second date time
     * @return order
     */
    public static int compareDateTimes(DateTime o1, DateTime o2) {
        int datecompare = DateTimeComparator.getDateOnlyInstance().compare(o1, o2);
        if (datecompare != 0) return datecompare;
        else {
            boolean b1 = isSpecialTime(o1);
            boolean b2 = isSpecialTime(o2);
            // Two 3:33 times on one date compare equal, whatever their seconds.
            if ((b1) && (b2)) return 0;
            if (b1) return +1;
            else {
                if (b2 ) return -1;
                // Neither is at 3:33, so plain time of day decides.
                return DateTimeComparator.getTimeOnlyInstance().compare(o1, o2);
            }
        }
    }

    public static boolean isSameDate(DateTime date1, DateTime date2) {
        return (DateTimeComparator.getDateOnlyInstance().compare(date1, date2) == 0);
    }

    public static boolean isSameMonth(DateTime date1, DateTime date2) {
        return (date1.getYear() == date2.getYear() && date1.getMonthOfYear() == date2.getMonthOfYear());
    }

    /**
     * Matches any second within the 3:33 minute, read in the DateTime's own zone.
     */
    public static boolean isSpecialTime(DateTime date) {
        return (date.getHourOfDay() == 3 && date.getMinuteOfHour() == 33);
    }

}
