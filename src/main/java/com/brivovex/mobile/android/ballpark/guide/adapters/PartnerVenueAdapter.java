/*
 * Puts at most one row in the guide, for the ballpark's partner venue. All of its data is fixed at
 * construction and handed whole to BallparkGuidePartnerViewHolder, which draws the row and handles
 * its taps. The adapter itself only decides whether the row exists. Through onBatteryPromoAccepted
 * it also selects the partner ballpark on the venue listener.
 */
package com.brivovex.mobile.android.ballpark.guide.adapters;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.SectionAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.PartnerVenue;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.guide.viewholders.BallparkGuidePartnerViewHolder;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

import android.view.View;

/**
 * The guide's partner venue row: the ballpark's partner venue (icon, name, distance); a tap, or accepting
 * the battery promo, switches the guide to the partner venue.
 */
public class PartnerVenueAdapter extends SectionAdapter {

    /**
     * Decides whether the row exists and is the row's item.
     */
    private final PartnerVenue partnerVenue;
    /**
     * The ballpark selected when the promo is accepted; without it the promo does nothing.
     */
    private final BallparkVenueCompact partnerBallpark;
    private final BallparksListFragment.VenueListener venueListener;
    /**
     * Passed unchanged to the view holder with the other fields.
     */
    private final BallparkVenueCompact savedBallpark;
    private final AnalyticsTracker2 tracker;
    private final TeamModelHelper teamModelHelper;

    public PartnerVenueAdapter(PartnerVenue partnerVenue, BallparkVenueCompact partnerBallpark,
                               BallparksListFragment.VenueListener venueListener, BallparkVenueCompact savedBallpark,
                               AnalyticsTracker2 tracker, TeamModelHelper teamModelHelper) {
        this.partnerVenue = partnerVenue;
        this.partnerBallpark = partnerBallpark;
        this.venueListener = venueListener;
        this.savedBallpark = savedBallpark;
        this.tracker = tracker;
        this.teamModelHelper = teamModelHelper;
    }

    /** The battery promo was accepted: the guide goes to the partner venue. */
    public void onBatteryPromoAccepted() {
        // If either the listener or the partner ballpark is missing, the guide stays where it is.
        if (venueListener != null && partnerBallpark != null) {
            venueListener.onVenueSelected(partnerBallpark, -1, false, false, false);
        }
    }

    @Override
    public int getLayoutId(int section) {
        return R.layout.view_guide_partner_venue;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        return new BallparkGuidePartnerViewHolder(v, partnerVenue, partnerBallpark, venueListener, savedBallpark,
                tracker, teamModelHelper);
    }

    @Override
    public Object getItem(int position) {
        return partnerVenue;
    }

    @Override
    public int getItemCount() {
        // A null partner venue gives no row, so the guide shows no partner entry.
        return partnerVenue != null ? 1 : 0;
    }
}
