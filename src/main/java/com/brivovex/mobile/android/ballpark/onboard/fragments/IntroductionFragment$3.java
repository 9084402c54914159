package com.brivovex.mobile.android.ballpark.onboard.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Once attached, this makes the view swallow every touch, so the view's own handling, clicks
 * included, never runs.
 */
class IntroductionFragment$3 implements View.OnTouchListener {

    final IntroductionFragment fragment;

    IntroductionFragment$3(IntroductionFragment introductionFragment) {
        fragment = introductionFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // consume every touch event
        return true;
    }
}
