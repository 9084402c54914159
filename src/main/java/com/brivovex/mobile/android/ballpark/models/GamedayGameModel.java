/*
 * Pairs a game's flag object with a mutable spoiler-mode switch that starts off and changes only
 * through setSpoilerMode; the flag object is stored as given, null included.
 */
package com.brivovex.mobile.android.ballpark.models;

import com.brivovex.mobile.android.ballpark.gameday.GameDayTbdCheck;

public class GamedayGameModel {
    private GameDayTbdCheck _gameFlags;
    private boolean _inSpoilerMode;

    public GamedayGameModel(GameDayTbdCheck gameDayTbdCheck) {
        _gameFlags = gameDayTbdCheck;
        _inSpoilerMode = false;
    }

    public GameDayTbdCheck getGameFlags() {
        return _gameFlags;
    }

    public boolean inSpoilerMode() {
        return _inSpoilerMode;
    }

    public void setSpoilerMode(boolean gameInSpoilerMode) {
        _inSpoilerMode = gameInSpoilerMode;
    }
}
