/*
 * Fills the four child-view fields of a TodayExpandedEventView from a source view and clears them
 * on unbind. The ids match the @BindView annotations on those fields. Each lookup is required and
 * typed, so a missing or differently typed child makes the constructor fail before populate can
 * run.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TodayExpandedEventView_ViewBinding implements Unbinder {
    private TodayExpandedEventView target;

    public TodayExpandedEventView_ViewBinding(TodayExpandedEventView target, View source) {
        this.target = target;

        target.todayOpenTicketsView = Utils.findRequiredViewAsType(source, R.id.today_openTickets, "field 'todayOpenTicketsView'", TodayOpenTicketsView.class);
        target.todayBuyUpgradeView = Utils.findRequiredViewAsType(source, R.id.today_buyUpgrade, "field 'todayBuyUpgradeView'", TodayBuyUpgradeView.class);
        target.todayCheckInAddPhotoView = Utils.findRequiredViewAsType(source, R.id.today_checkInAddPhotoView, "field 'todayCheckInAddPhotoView'", TodayCheckInAddPhotoView.class);
        target.todayMoreOptionsView = Utils.findRequiredViewAsType(source, R.id.today_moreOptions, "field 'todayMoreOptionsView'", TodayMoreOptionsView.class);
    }

    @Override
    public void unbind() {
        // unbind is single use: the first call detaches target and nulls the four fields, and a
        // second call sees the cleared reference and throws.
        TodayExpandedEventView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.todayOpenTicketsView = null;
        target.todayBuyUpgradeView = null;
        target.todayCheckInAddPhotoView = null;
        target.todayMoreOptionsView = null;
    }
}
