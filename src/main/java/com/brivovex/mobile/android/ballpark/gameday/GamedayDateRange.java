package com.brivovex.mobile.android.ballpark.gameday;

import com.brivovex.mobile.android.ballpark.util.DateUtils;

import java.util.Calendar;

/**
 * The span of days the upcoming event lists cover, fixed when made: from the start of today to
 * the end of the day DAYS_AHEAD days later (a season ahead).
 */
public class GamedayDateRange {

    static final int DAYS_AHEAD = 365;

    private final Calendar startDate;
    private final Calendar endDate;

    public GamedayDateRange() {
        startDate = DateUtils.getNow();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DAY_OF_MONTH, DAYS_AHEAD + 1);
        endDate.add(Calendar.MILLISECOND, -1);
    }

    /** A copy, so callers may change it. */
    public Calendar getStartDate() {
        return (Calendar) startDate.clone();
    }

    /** A copy, so callers may change it. */
    public Calendar getEndDate() {
        return (Calendar) endDate.clone();
    }
}
