package com.brivovex.mobile.android.ballpark.gameday;

import android.text.TextUtils;

/**
 * Gameday helpers of the older screens.
 */
public final class GamedayUtil {

    private GamedayUtil() {
    }

    /**
     * Whether an event type names a special event rather than a game. Games carry their one-letter
     * game type (R, S, E, A, F, D, L, W, ...); special events carry their own type names, such as
     * SpecialEvent.HOME_RUN_DERBY ("HRDERBY"). An empty type is a game.
     */
    public static boolean isSpecialEvent(String eventType) {
        return !TextUtils.isEmpty(eventType) && eventType.trim().length() > 1;
    }
}
