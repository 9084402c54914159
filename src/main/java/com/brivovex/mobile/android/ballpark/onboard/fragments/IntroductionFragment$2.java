package com.brivovex.mobile.android.ballpark.onboard.fragments;

import android.view.View;

/**
 * Click listener bound to its IntroductionFragment; onClick takes no action.
 */
class IntroductionFragment$2 implements View.OnClickListener {

    final IntroductionFragment fragment;

    IntroductionFragment$2(IntroductionFragment introductionFragment) {
        fragment = introductionFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
