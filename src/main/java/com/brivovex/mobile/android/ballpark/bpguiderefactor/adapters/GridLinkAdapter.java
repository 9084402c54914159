/*
 * Shows all the links of a grid section in a single row. getItem hands the whole link list to the
 * grid view holder. The holder gets the click listener, team helper, tracker and ballpark passed
 * through from the constructor. The row is there only while the list from setLinks is non-empty.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.view.View;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideGridLinkViewHolder;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

import java.util.List;

/**
 * A "grid" section's links as one row: a grid of the links' icons and names.
 */
public class GridLinkAdapter extends LinkSectionAdapter<List<Link>> {

    private final BallparkGuideGridLinkViewHolder.GridItemClickListener listener;
    private final TeamModelHelper teamModelHelper;
    private final AnalyticsTracker2 tracker;
    private final Ballpark ballpark;

    public GridLinkAdapter(BallparkGuideGridLinkViewHolder.GridItemClickListener listener, TeamModelHelper teamModelHelper,
                           AnalyticsTracker2 tracker, Ballpark ballpark) {
        this.listener = listener;
        this.teamModelHelper = teamModelHelper;
        this.tracker = tracker;
        this.ballpark = ballpark;
    }

    @Override
    public int getLayoutId(int section) {
        return R.layout.view_guide_grid_links;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        return new BallparkGuideGridLinkViewHolder(v, listener, teamModelHelper, tracker, ballpark);
    }

    @Override
    public Object getItem(int position) {
        // Every position gets the same list, and with at most one row only position 0 is asked
        // for.
        return links;
    }

    @Override
    public int getItemCount() {
        // links is not null here, because setLinks replaces null with an empty list, so a null or
        // empty list both give no row.
        return links.isEmpty() ? 0 : 1;
    }
}
