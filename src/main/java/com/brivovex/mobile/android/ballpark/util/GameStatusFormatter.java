package com.brivovex.mobile.android.ballpark.util;

import com.brivovex.mobile.android.ballpark.gameday.BaseGameFlags;

/**
 * The status text that a game row shows in place of its start time: "Final" once the game is over and
 * "In Progress" while it is played (BaseGameFlags reads the feed's status indicator). Any other status gives
 * an empty text, and the row shows the start time instead.
 */
public final class GameStatusFormatter {

    static final String FINAL = "Final";
    static final String IN_PROGRESS = "In Progress";

    private GameStatusFormatter() {
    }

    public static String getStatusText(String status) {
        if (BaseGameFlags.isOver(status)) {
            return FINAL;
        }
        if (BaseGameFlags.isLive(status)) {
            return IN_PROGRESS;
        }
        return "";
    }
}
