/*
 * Lets the home page's guide pass its link clicks to HomePresenter2 as a LinkClickListener.
 */
package com.brivovex.mobile.android.ballpark.home.view.fragment;

import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.guide.viewholders.LinkClickListener;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;

/** Hands the home page's guide link clicks to its presenter. */
class HomeLinkClickListener implements LinkClickListener {

    private final HomePresenter2 presenter;

    HomeLinkClickListener(HomePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onClick(Link link) {
        // Returns the presenter's answer unchanged; it is false for a null link, an empty URL or a
        // link form the presenter does not route.
        return presenter.onLinkClick(link);
    }
}
