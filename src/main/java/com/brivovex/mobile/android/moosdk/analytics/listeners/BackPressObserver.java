package com.brivovex.mobile.android.moosdk.analytics.listeners;

/**
 * A screen told by its activity that the user pressed back, before the activity handles it.
 */
public interface BackPressObserver {

    void onBackPressed();
}
