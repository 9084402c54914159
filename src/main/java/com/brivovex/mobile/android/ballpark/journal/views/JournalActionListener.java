package com.brivovex.mobile.android.ballpark.journal.views;

/**
 * The actions of the journal home: open the teams, ballparks, photos, map or offers of the user's
 * check-ins, or add a check-in.
 */
public interface JournalActionListener {
    void onTeamsClicked();

    void onBallparksClicked();

    void onPhotosClicked();

    void onMapClicked();

    void onAddCheckinClicked();

    void onOffersClicked();
}
