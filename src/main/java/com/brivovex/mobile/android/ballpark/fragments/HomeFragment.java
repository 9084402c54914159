/*
 * A fragment instrumented for New Relic. It reports its start and stop to the
 * ApplicationStateMonitor as activity start and stop, and keeps the trace the agent hands it
 * through TraceFieldInterface.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.v4.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class HomeFragment extends Fragment implements TraceFieldInterface    {

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStopped in onStop, so each start this fragment reports is matched by
		// a stop.
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}

	/** The trace that New Relic's instrumentation hands an instrumented class. */
	public Trace _nr_trace;

	@Override
	public void _nr_setTrace(Trace trace) {
		_nr_trace = trace;
	}


}
