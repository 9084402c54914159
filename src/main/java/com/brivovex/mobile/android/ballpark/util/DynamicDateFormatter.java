package com.brivovex.mobile.android.ballpark.util;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * The date and time line of an event whose ballpark may give its own texts for them (a non-game event's
 * "dynamic" date and time): a given text is shown as it is, the marker NGE_db (or no text) stands for the
 * event's own start written with the formatter, and the marker NGE_blank for nothing.
 */
public class DynamicDateFormatter {

    private final String dateDynamic;
    private final String timeDynamic;
    private final DateTime dateTime;
    private final DateTimeFormatter dateFormatter;
    private final DateTimeFormatter timeFormatter;

    public DynamicDateFormatter(String dateDynamic, String timeDynamic, DateTime dateTime,
                                DateTimeFormatter dateFormatter, DateTimeFormatter timeFormatter) {
        this.dateDynamic = dateDynamic;
        this.timeDynamic = timeDynamic;
        this.dateTime = dateTime;
        this.dateFormatter = dateFormatter;
        this.timeFormatter = timeFormatter;
    }

    private static String resolve(String dynamic, DateTime dateTime, DateTimeFormatter formatter) {
        String useEventValue = AppContext.get().getString(R.string.NGE_db);
        String blank = AppContext.get().getString(R.string.NGE_blank);
        if (TextUtils.equals(dynamic, blank)) {
            return "";
        }
        if (dynamic == null || TextUtils.equals(dynamic, useEventValue)) {
            return dateTime == null ? "" : dateTime.toString(formatter);
        }
        return dynamic;
    }

    /** The upper line of a non-game event's row: its time (EventHolder shows it as the row's time). */
    public String getTopText() {
        return resolve(timeDynamic, dateTime, timeFormatter);
    }

    /** The lower line of a non-game event's row: its date. */
    public String getBottomText() {
        return resolve(dateDynamic, dateTime, dateFormatter);
    }

    /** Whether the upper line has nothing to show (the ballpark blanked it, or there is no start). */
    public boolean isTopTextHidden() {
        return TextUtils.isEmpty(getTopText());
    }

    /** Whether the lower line has nothing to show. */
    public boolean isBottomTextHidden() {
        return TextUtils.isEmpty(getBottomText());
    }

    /** The date and the time put into format (its %1$s and %2$s); only the one given when the other is blank. */
    public String format(String format) {
        String date = resolve(dateDynamic, dateTime, dateFormatter);
        String time = resolve(timeDynamic, dateTime, timeFormatter);
        if (date.isEmpty()) {
            return time;
        }
        if (time.isEmpty()) {
            return date;
        }
        return String.format(Locale.US, format, date, time);
    }
}
