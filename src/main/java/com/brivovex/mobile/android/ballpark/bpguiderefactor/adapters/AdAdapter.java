/*
 * Supplies at most one banner row to the ballpark guide. The ad unit id is looked up from the
 * RecyclerView's resources when the adapter is attached, and the row count goes from zero to one
 * once an id is found. The view holder gets the team and that id when it is created, and draws the
 * banner when bound.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideAdViewHolder;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.ResourceUtils;

/**
 * The guide's banner ad row, for the team's venue. The row is there only once the list it is shown in knows
 * an ad unit for the venue ("guide_ad_unit[_venueId]").
 */
public class AdAdapter extends RecyclerView.Adapter<BallparkGuideAdViewHolder> {

    private final TeamModel teamModel;
    private String adUnitId;

    public AdAdapter(TeamModel teamModel) {
        this.teamModel = teamModel;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup repeats on each attach until it finds an id, so a null result leaves the
        // adapter empty and is tried again on the next attach.
        if (adUnitId == null) {
            // A null team looks the id up without a venue id.
            adUnitId = ResourceUtils.getAdUnitId(recyclerView.getResources(), "guide",
                    teamModel != null ? teamModel.stadiumId : null);
            if (adUnitId != null) {
                // getItemCount has just gone from 0 to 1, so the list must be told to add the row.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BallparkGuideAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guide_ad, parent, false);
        return new BallparkGuideAdViewHolder(view, teamModel, adUnitId);
    }

    @Override
    public void onBindViewHolder(BallparkGuideAdViewHolder holder, int position) {
        holder.bindAdBanner();
    }

    @Override
    public int getItemCount() {
        return adUnitId != null ? 1 : 0;
    }
}
