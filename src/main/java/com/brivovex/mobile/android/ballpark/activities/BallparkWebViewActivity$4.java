package com.brivovex.mobile.android.ballpark.activities;

/**
 * Holds three strings so handleScriptRequest can run later with the values captured at
 * construction.
 */
class BallparkWebViewActivity$4 implements Runnable {
    final String first;
    final String second;
    final String third;
    final BallparkWebViewActivity activity;

    BallparkWebViewActivity$4(BallparkWebViewActivity this$0, String str, String str2, String str3) {
        this.activity = this$0;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    // The third value is passed twice on purpose
    @Override
    public void run() {
        this.activity.handleScriptRequest(this.first, this.second, this.third, this.third);
    }
}
