package com.brivovex.mobile.android.ballpark.gameday;

import app.util.DateUtils2;

import org.joda.time.DateTime;

/**
 * Whether a game's start is still to be decided. The schedule gives such a game the placeholder time
 * 3:33 (the "special time" the app's date helpers sort after the other games of the day), so a start at
 * 3:33 in its own zone is TBD; the date alone decides.
 */
public class GameDayTbdCheck {

    public static boolean isTbd(DateTime dateTime) {
        return dateTime != null && DateUtils2.isSpecialTime(dateTime);
    }
}
