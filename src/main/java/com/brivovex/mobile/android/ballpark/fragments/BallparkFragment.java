package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

import javax.inject.Inject;

/**
 * Base of the older (support-library) screens' fragments. Each subclass builds its Dagger component and
 * injects itself in injectDaggerComponent(), which runs once when the fragment is created, before its views.
 * onBack() lets a fragment take the back press first (false: not handled, the activity goes back).
 */
public abstract class BallparkFragment extends Fragment {

    /** Set by the subclass's component (the app component's one TeamModelHelper). */
    @Inject
    TeamModelHelper teamModelHelper;

    /** Set by the subclass's component (the app component's one NtpClock). */
    @Inject
    NtpClock ntpFlowManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDaggerComponent();
        super.onCreate(savedInstanceState);
    }

    /** Builds this fragment's component and injects its fields; nothing to inject by default. */
    protected void injectDaggerComponent() {
    }

    /** @return true when this fragment handled the back press. */
    public boolean onBack() {
        return false;
    }

    /** The teams (by id, code, ...); injected with the fragment. */
    protected TeamModelHelper getTeamModelHelper() {
        return teamModelHelper;
    }

    /** The older screens' tracker (the application's one AnalyticsTracker2). */
    protected AnalyticsTracker2 getUsageTracker() {
        return AnalyticsTracker2.getInstance();
    }

    /** The host activity's action bar (the older screens' activities are AppCompatActivities). */
    protected android.support.v7.app.ActionBar getActionBar() {
        return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /** Asks the host activity to build its options menu again. */
    protected void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /** The app's ballpark store (ballparks by id, the selected ballpark). */
    protected BallparkLookup getBallparkDb() {
        return BallparkLookup.getInstance();
    }

    /** The box office's sale rules per team (injected with the fragment). */
    protected NtpClock getNtpFlowManager() {
        return ntpFlowManager;
    }

    /** Formats the events' dates and times. */
    protected EventFormatter getEventDateTimeFormatter() {
        return new EventFormatter();
    }
}
