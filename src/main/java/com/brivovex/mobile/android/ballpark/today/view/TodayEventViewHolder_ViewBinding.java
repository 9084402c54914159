/*
 * Wires a TodayEventViewHolder's seven view fields to children found by id in a source view, and
 * clears them again on unbind. The constructor fills every field at once, so each id must exist in
 * the source, with the listed class where one is given, or construction fails. unbind may run only
 * once per instance.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TodayEventViewHolder_ViewBinding implements Unbinder {
    private TodayEventViewHolder target;

    public TodayEventViewHolder_ViewBinding(TodayEventViewHolder target, View source) {
        this.target = target;

        // errorContainer and todayContainer are looked up as plain Views, so any widget under
        // those ids is accepted. The five fields below are cast to their declared view classes.
        target.errorContainer = Utils.findRequiredView(source, R.id.today_error_container, "field 'errorContainer'");
        target.todayContainer = Utils.findRequiredView(source, R.id.today_container, "field 'todayContainer'");
        target.todayMatchupView = Utils.findRequiredViewAsType(source, R.id.today_ticketMatchup, "field 'todayMatchupView'", TodayMatchupView.class);
        target.todayBuyUpgradeView = Utils.findRequiredViewAsType(source, R.id.today_buyUpgrade, "field 'todayBuyUpgradeView'", TodayBuyUpgradeView.class);
        target.todayCheckInAddPhotoView = Utils.findRequiredViewAsType(source, R.id.today_checkInAddPhotoView, "field 'todayCheckInAddPhotoView'", TodayCheckInAddPhotoView.class);
        target.todayOpenTicketsView = Utils.findRequiredViewAsType(source, R.id.today_openTickets, "field 'todayOpenTicketsView'", TodayOpenTicketsView.class);
        target.todayMoreOptionsView = Utils.findRequiredViewAsType(source, R.id.today_moreOptions, "field 'todayMoreOptionsView'", TodayMoreOptionsView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the clearing below finish, while
        // a second call finds null and throws.
        TodayEventViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.errorContainer = null;
        target.todayContainer = null;
        target.todayMatchupView = null;
        target.todayBuyUpgradeView = null;
        target.todayCheckInAddPhotoView = null;
        target.todayOpenTicketsView = null;
        target.todayMoreOptionsView = null;
    }
}
