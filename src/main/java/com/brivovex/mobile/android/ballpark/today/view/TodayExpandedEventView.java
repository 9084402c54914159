/*
 * Inflates the expanded section of a today event card and forwards one TodayViewEventData to its
 * four child views. The constructor inflates the layout into this view and binds the child fields,
 * so populate works straight after construction. It can be called again to rebind new data.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;

public class TodayExpandedEventView extends RelativeLayout {

    @BindView(R.id.today_openTickets) TodayOpenTicketsView todayOpenTicketsView;
    @BindView(R.id.today_buyUpgrade) TodayBuyUpgradeView todayBuyUpgradeView;
    @BindView(R.id.today_checkInAddPhotoView) TodayCheckInAddPhotoView todayCheckInAddPhotoView;
    @BindView(R.id.today_moreOptions)  TodayMoreOptionsView todayMoreOptionsView;

    public TodayExpandedEventView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_today_expanded_event, this);
        // Binding must follow inflate, because the four fields are looked up among the children
        // that inflate just attached to this view.
        ButterKnife.bind(this);
    }

    public void populate(TodayViewEventData eventData) {
        todayOpenTicketsView.bindEventData(eventData);
        todayBuyUpgradeView.bind(eventData);
        todayCheckInAddPhotoView.bind(eventData);
        todayMoreOptionsView.populate(eventData);
    }
}
