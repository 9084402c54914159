/*
 * Lists a section's child links one row each, in the layout the caller passes. Each row is bound
 * to links.get(position) through the link view holder. After the base bind, the holder's divider
 * is updated from the row's position inside this section, not inside the whole merged list.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.view.View;

import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideLinkViewHolder;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

/**
 * An "icons_large" section's links, one row each (icon and name) in the given layout; the first row has no
 * divider above it.
 */
public class LargeIconLinkAdapter extends LinkSectionAdapter<Link> {

    /**
     * Comes from the caller, so the same adapter can draw its rows in different layouts, and
     * getLayoutId returns it for every row.
     */
    private final int layoutId;
    private final BallparkGuideLinkViewHolder.LinkClickListener listener;
    private final TeamModelHelper teamModelHelper;
    private final AnalyticsTracker2 tracker;
    private final Ballpark ballpark;

    public LargeIconLinkAdapter(int layoutId, BallparkGuideLinkViewHolder.LinkClickListener listener,
                                TeamModelHelper teamModelHelper, AnalyticsTracker2 tracker, Ballpark ballpark) {
        this.layoutId = layoutId;
        this.listener = listener;
        this.teamModelHelper = teamModelHelper;
        this.tracker = tracker;
        this.ballpark = ballpark;
    }

    @Override
    public int getLayoutId(int section) {
        return layoutId;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        return new BallparkGuideLinkViewHolder(v, listener, teamModelHelper, tracker, ballpark);
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public int getItemCount() {
        // One row per link. setLinks turns null into an empty list, so this never reads a null
        // list.
        return links.size();
    }

    @Override
    public void onBindViewHolder(BallparkGuideBaseViewHolder holder, int position) {
        // The base bind runs first, then the divider. The position is local to this section
        // because the merge adapter subtracts the counts of the adapters before it, so position 0
        // is this section's first row.
        super.onBindViewHolder(holder, position);
        ((BallparkGuideLinkViewHolder) holder).updateDivider(position);
    }
}
