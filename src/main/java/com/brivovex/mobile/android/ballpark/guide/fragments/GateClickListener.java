package com.brivovex.mobile.android.ballpark.guide.fragments;

import android.app.Activity;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.guide.presenter.BallparkGuidePresenter;
import com.brivovex.mobile.android.ballpark.guide.viewholders.LinkClickListener;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;

/**
 * The gate in front of the guide's gated links: a link that needs a signed-in user, a check-in at the
 * guide's current event or the location permission is kept (the click handled here, true) until the user
 * has it; the user is told what is missing (the location permission is asked for).
 */
class GateClickListener implements LinkClickListener {

    private final Activity activity;
    private final BallparkGuidePresenter presenter;

    GateClickListener(Activity activity, BallparkGuidePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public boolean onClick(Link link) {
        if (link == null || activity == null) {
            return false;
        }
        if (link.isLoginRequired() && SessionUtils.getCurrentSession() == null) {
            Toast.makeText(activity, R.string.guide_gate_login_required, Toast.LENGTH_LONG).show();
            return true;
        }
        if (link.isCheckinGated()) {
            TicketScheduleEvent event = presenter.getCurrentEvent();
            if (event == null || !BallparkLookup.getInstance().isCheckedIn(event.getScheduleId())) {
                Toast.makeText(activity, R.string.guide_gate_checkin_required, Toast.LENGTH_LONG).show();
                return true;
            }
        }
        if (link.isLocationGated()
                && !PermissionHelper.getInstance().checkPermission(activity, PermissionHelper.LOCATION_PERMISSION)) {
            PermissionHelper.getInstance().requestLocationPermission(activity);
            return true;
        }
        return false;
    }
}
