/*
 * Captures a script request's action, callback and value so handleScriptRequest can run later as a
 * Runnable, with the value supplied as both of its last two arguments.
 */
package com.brivovex.mobile.android.ballpark.activities;

class BallparkWebViewActivity$4 implements Runnable {
    final String action;
    final String callback;
    final String value;
    final BallparkWebViewActivity activity;

    BallparkWebViewActivity$4(BallparkWebViewActivity activity, String action, String callback, String value) {
        this.activity = activity;
        this.action = action;
        this.callback = callback;
        this.value = value;
    }

    // The value is passed twice on purpose
    @Override
    public void run() {
        this.activity.handleScriptRequest(this.action, this.callback, this.value, this.value);
    }
}
