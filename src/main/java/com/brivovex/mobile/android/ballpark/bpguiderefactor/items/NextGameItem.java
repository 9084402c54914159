package com.brivovex.mobile.android.ballpark.bpguiderefactor.items;

import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;

/**
 * The item of a next-game row of the ballpark guide: the scheduled event, and the user's check-in
 * at it when there is one (the row shows the check-in then).
 */
public class NextGameItem {

    private final TicketScheduleGame game;
    private final JournalHomeCheckin checkin;

    public NextGameItem(TicketScheduleGame game, JournalHomeCheckin checkin) {
        this.game = game;
        this.checkin = checkin;
    }

    public TicketScheduleGame getGame() {
        return game;
    }

    public JournalHomeCheckin getCheckin() {
        return checkin;
    }
}
