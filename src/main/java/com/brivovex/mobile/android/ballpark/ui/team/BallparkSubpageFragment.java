/*
 * A subpage fragment that reads its title and club code from its arguments and reports a screen
 * state to the injected tracker each time its view is created. Once view state is restored, which
 * the lifecycle runs after onCreateView, it puts the title in the host activity's toolbar.
 */
package com.brivovex.mobile.android.ballpark.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import tracking.EventTracker;

public class BallparkSubpageFragment extends BallparkFragment {

    public String subpageTitle;
    /**
     * Koin resolves the tracker on the first getValue call, not at construction.
     */
    public final Lazy<EventTracker> analytics = KoinJavaComponent.inject(EventTracker.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments the title stays null, nothing is tracked and the toolbar is left
        // alone.
        if (getArguments() != null) {
            subpageTitle = getArguments().getString("subpage_title");
            String clubCode = getArguments().getString("club_code");
            analytics.getValue().trackState(getString(R.string.st_ballpark_subpage, clubCode, subpageTitle), null);
        }
        return rootView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The host must be a MainActivity or the cast throws; a null activity is skipped.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (subpageTitle != null && mainActivity != null)
            mainActivity.uiHelper.setToolbarTitle(subpageTitle);
    }
}
