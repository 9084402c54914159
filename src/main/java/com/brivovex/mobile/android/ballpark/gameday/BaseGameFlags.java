package com.brivovex.mobile.android.ballpark.gameday;

import android.text.TextUtils;

/**
 * What the game feeds say of a game's state, shared by the flags of the feeds (LookupGameFlags) and read by
 * the schedule: its status indicator (the first letter decides: "F" final and "O" game over end a game,
 * "I" marks it in progress), its type, and whether its start time is still to be decided (the feeds give
 * such a game the placeholder start 3:33).
 */
public abstract class BaseGameFlags {

    private static final String STATUS_FINAL = "F";
    private static final String STATUS_OVER = "O";
    private static final String STATUS_IN_PROGRESS = "I";

    /** The placeholder clock time of a start still to be decided, in the feeds' "...THH:mm:ss" times. */
    private static final String TBD_TIME = "T03:33";

    protected String normalizedGameId;
    protected String homeSportCode;
    protected String gameStatusText;
    protected String gameStatusIndicator;
    protected String gameType;

    /** The game's start in the feeds' wall-time text ("yyyy-MM-dd'T'HH:mm:ss"). */
    public abstract String getGameTime();

    /** Whether this is the second game of a double header. */
    public abstract boolean isSecondGame();

    /** Whether the game's start time is still to be decided. */
    public boolean isTimeTbd() {
        String gameTime = getGameTime();
        return gameTime != null && gameTime.contains(TBD_TIME);
    }

    /** Whether a game with this status indicator has ended. */
    public static boolean isOver(String status) {
        return !TextUtils.isEmpty(status) && (status.startsWith(STATUS_FINAL) || status.startsWith(STATUS_OVER));
    }

    /** Whether a game with this status indicator is being played. */
    public static boolean isLive(String status) {
        return !TextUtils.isEmpty(status) && status.startsWith(STATUS_IN_PROGRESS);
    }
}
