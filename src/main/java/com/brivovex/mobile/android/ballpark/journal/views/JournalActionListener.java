package com.brivovex.mobile.android.ballpark.journal.views;

/**
 * The actions of the journal home's stats: open the teams, ballparks or photos of the user's check-ins.
 */
public interface JournalActionListener {
    void onTeamsClicked();

    void onBallparksClicked();

    void onPhotosClicked();
}
