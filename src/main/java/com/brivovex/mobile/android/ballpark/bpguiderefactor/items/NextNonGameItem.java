package com.brivovex.mobile.android.ballpark.bpguiderefactor.items;

import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;

/**
 * The item of a next-non-game event row of the ballpark guide: the scheduled event, and the user's check-in
 * at it when there is one (the row shows the check-in then).
 */
public class NextNonGameItem {

    private final TicketScheduleNonGame nonGame;
    private final JournalHomeCheckin checkin;

    public NextNonGameItem(TicketScheduleNonGame nonGame, JournalHomeCheckin checkin) {
        this.nonGame = nonGame;
        this.checkin = checkin;
    }

    public TicketScheduleNonGame getNonGame() {
        return nonGame;
    }

    public JournalHomeCheckin getCheckin() {
        return checkin;
    }
}
