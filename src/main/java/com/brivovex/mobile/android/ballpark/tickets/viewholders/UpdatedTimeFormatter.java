package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text of a "last updated" status line: "Updated 3:05 PM", with the date in front of the time when
 * asked ("Updated Jun 4, 3:05 PM"). A null time gives plain "Updated".
 */
public final class UpdatedTimeFormatter {

    private UpdatedTimeFormatter() {
    }

    public static String formatUpdatedTime(boolean withDate, Calendar time) {
        if (time == null) {
            return "Updated";
        }
        SimpleDateFormat format = new SimpleDateFormat(withDate ? "MMM d, h:mm a" : "h:mm a", Locale.getDefault());
        format.setTimeZone(time.getTimeZone());
        return "Updated " + format.format(time.getTime());
    }
}
