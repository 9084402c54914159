package com.brivovex.mobile.android.ballpark.journal.fragments;

import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;

/**
 * Told when the card of a journal check-in is tapped (JournalHistoryHolder).
 */
public interface CheckinClickHandler {

    void onCheckinClicked(JournalHomeCheckin checkin);
}
