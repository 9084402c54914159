/*
 * Keeps the guide page's view and builds its presenter from that view, the shared ballpark store
 * and the application instance.
 */
package com.brivovex.mobile.android.ballpark.guide.di.module;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.guide.presenter.BallparkGuidePresenter;
import com.brivovex.mobile.android.ballpark.guide.views.BallparkGuideView;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

/**
 * The ballpark guide page's module: its presenter, for the page's view.
 */
public class BallparkGuideModule {

    private final BallparkGuideView view;

    public BallparkGuideModule(BallparkGuideView view) {
        this.view = view;
    }

    /**
     * Returns a new presenter on every call and caches nothing, so state set on one presenter is
     * never seen by another.
     */
    public BallparkGuidePresenter providePresenter() {
        return new BallparkGuidePresenter(view, BallparkLookup.getInstance(), BallparkApplication.getInstance());
    }
}
