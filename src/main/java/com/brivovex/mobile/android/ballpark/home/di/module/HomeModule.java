/*
 * Creates the home page's presenter for the view given at construction, using the shared ballpark
 * lookup and application instances.
 */
package com.brivovex.mobile.android.ballpark.home.di.module;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;
import com.brivovex.mobile.android.ballpark.home.view.HomeView;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

/**
 * The home page's module: its presenter, for the page's view.
 */
public class HomeModule {

    private final HomeView view;

    public HomeModule(HomeView view) {
        this.view = view;
    }

    public HomePresenter2 providePresenter() {
        // Returns a new presenter on each call, so a caller that needs a single presenter must
        // keep the one it gets.
        return new HomePresenter2(view, BallparkLookup.getInstance(), BallparkApplication.getInstance());
    }
}
