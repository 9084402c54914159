/*
 * Recycler row for one event: bind either shows an error panel when the data has no ballpark, or
 * shows the content and passes the same data to each of its five section views.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;

import butterknife.BindView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;

/**
 * Class containing Views for each item in the recycler
 */
public class TodayEventViewHolder extends BaseViewHolder {

    @BindView(R.id.today_openTickets)
    TodayOpenTicketsView todayOpenTicketsView;

    @BindView(R.id.today_ticketMatchup)
    TodayMatchupView todayMatchupView;

    @BindView(R.id.today_error_container)
    View errorContainer;

    @BindView(R.id.today_container)
    View todayContainer;

    @BindView(R.id.today_buyUpgrade)
    TodayBuyUpgradeView todayBuyUpgradeView;

    @BindView(R.id.today_checkInAddPhotoView)
    TodayCheckInAddPhotoView todayCheckInAddPhotoView;

    @BindView(R.id.today_moreOptions)
    TodayMoreOptionsView todayMoreOptionsView;

    public TodayEventViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(TodayViewEventData data) {
        // Without a ballpark the sections are not bound, so they keep whatever they showed for the
        // previous data while hidden.
        if (data.getBallpark() == null) {
            errorContainer.setVisibility(View.VISIBLE);
            todayContainer.setVisibility(View.GONE);
        } else {
            errorContainer.setVisibility(View.GONE);
            todayContainer.setVisibility(View.VISIBLE);

            // Each section reads only what it needs from data; matchup and more-options use
            // populate, and the others use bind or bindEventData.
            todayMatchupView.populate(data);
            todayOpenTicketsView.bindEventData(data);
            todayBuyUpgradeView.bind(data);
            todayCheckInAddPhotoView.bind(data);
            todayMoreOptionsView.populate(data);
        }
    }
}
