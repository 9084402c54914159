package com.brivovex.mobile.android.ballpark.home.view.fragment;

import com.brivovex.mobile.android.ballpark.guide.fragments.EventIdListener;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;

/** Hands the events the home page's guide opens to its presenter. */
class HomeEventIdListener implements EventIdListener {

    private final HomePresenter2 presenter;

    HomeEventIdListener(HomePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEventId(String eventId) {
        presenter.onEventId(eventId);
    }
}
