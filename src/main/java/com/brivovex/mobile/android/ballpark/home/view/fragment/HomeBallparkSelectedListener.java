/*
 * Forwards a venue picked in the ballpark list to HomePresenter2.onVenueSelected, which switches
 * the home page to that ballpark.
 */
package com.brivovex.mobile.android.ballpark.home.view.fragment;

import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;

/** Hands the venue picked in the ballpark list to the home page's presenter. */
class HomeBallparkSelectedListener implements BallparksListFragment.VenueListener {

    private final HomePresenter2 presenter;

    HomeBallparkSelectedListener(HomePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVenueSelected(BallparkVenueCompact venue, int position, boolean age21Plus, boolean activeGameday, boolean stars) {
        // The position and the three flags are dropped; only the venue reaches the presenter,
        // which ignores a null venue.
        presenter.onVenueSelected(venue);
    }
}
