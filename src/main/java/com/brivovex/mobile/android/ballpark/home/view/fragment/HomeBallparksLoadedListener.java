package com.brivovex.mobile.android.ballpark.home.view.fragment;

import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;

/** The home page's listener on the ballpark list (the list's FragmentListener has no calls). */
class HomeBallparksLoadedListener implements BallparksListFragment.FragmentListener {

    private final HomePresenter2 presenter;

    HomeBallparksLoadedListener(HomePresenter2 presenter) {
        this.presenter = presenter;
    }
}
