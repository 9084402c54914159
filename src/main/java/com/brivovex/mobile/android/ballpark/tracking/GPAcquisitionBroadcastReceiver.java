/*
 * Handles the install referrer broadcast by passing the same intent first to Adobe Analytics, then
 * to Branch's InstallListener.
 */
package com.brivovex.mobile.android.ballpark.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adobe.mobile.Analytics;

import io.branch.referral.InstallListener;

/**
 * Waits for the Acquisition broadcast after the app is launched from a GooglePlay Referral Link.
 */

public class GPAcquisitionBroadcastReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = GPAcquisitionBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any analytics failure is logged and swallowed, so the Branch listener below still
        // receives the intent.
        try{
            Analytics.processReferrer(context, intent);
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error occured during acquistion call");
        }
        new InstallListener().onReceive(context, intent);
    }
}
