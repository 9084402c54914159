/*
 * Base for NTP fragments that hands each subclass its dependencies when it attaches and reports
 * start and stop to New Relic's application state monitor.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.injection.NtpComponent;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class BaseNtpFragment extends Fragment implements TraceFieldInterface {

    /**
     * Read through getTeamModelHelper. No code shown here assigns it, so it stays null unless
     * inject or other code sets it.
     */
    TeamModelHelper teamModelHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, once the context is available, so injection happens before
        // the view and start callbacks; each attach builds a new NtpComponent.
        inject(BallparkApplication.from(context).getCheckoutRequestKey(), new NtpComponent());
    }

    protected TeamModelHelper getTeamModelHelper() {
        return teamModelHelper;
    }

    /**
     * Subclasses receive the application's checkout request key and a fresh NtpComponent.
     */
    protected abstract void inject(CheckoutRequestKey checkoutRequestKey, NtpComponent ntpComponent);

    // Required by TraceFieldInterface (the New Relic agent's instrumentation adds it); the trace is not kept.
    @Override
    public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a start to the monitor; onStop reports the matching stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
