package com.brivovex.mobile.android.ballpark.schedule.adapters;

import com.brivovex.mobile.android.ballpark.schedule.data.models.ScheduleGame;

/**
 * Taps on a schedule row: the row itself (the game) and its ticket-link button.
 */
public interface ScheduleGameListener {

    void onGameClicked(ScheduleGame game);

    void onTLinkClicked(ScheduleGame game);
}
