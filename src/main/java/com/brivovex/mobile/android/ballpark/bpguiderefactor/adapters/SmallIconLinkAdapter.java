/*
 * Keeps all of LargeIconLinkAdapter's behaviour unchanged and differs only in the layout id passed
 * in, so a change to the large-icon rows also changes these.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideLinkViewHolder;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

/**
 * An "icons_small" section's links: the rows of LargeIconLinkAdapter in the small-icon layout given.
 */
public class SmallIconLinkAdapter extends LargeIconLinkAdapter {

    public SmallIconLinkAdapter(int layoutId, BallparkGuideLinkViewHolder.LinkClickListener listener,
                                TeamModelHelper teamModelHelper, AnalyticsTracker2 tracker, Ballpark ballpark) {
        // All arguments go straight to the parent, and the caller picks the small-icon layout
        // through layoutId.
        super(layoutId, listener, teamModelHelper, tracker, ballpark);
    }
}
