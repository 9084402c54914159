package com.brivovex.mobile.android.ballpark.activities;

import android.view.MotionEvent;
import android.view.View;

class BallparkWebViewActivity$1 implements View.OnTouchListener {
    final BallparkWebViewActivity activity;

    BallparkWebViewActivity$1(BallparkWebViewActivity activity) {
        this.activity = activity;
    }

    // Gives the touched view focus on press and release, without consuming the event
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled. Every other action, such as moves and
        // cancels, is ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Focus is requested only when the view lacks it.
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
        }
        return false;
    }
}
