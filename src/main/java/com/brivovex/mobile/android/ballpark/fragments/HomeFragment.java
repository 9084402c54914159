package com.brivovex.mobile.android.ballpark.fragments;

import android.support.v4.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class HomeFragment extends Fragment implements TraceFieldInterface    {

	/**
	 * Reports start and stop to the New Relic state monitor after the superclass runs, keeping its
	 * foreground tracking in step.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}


}
