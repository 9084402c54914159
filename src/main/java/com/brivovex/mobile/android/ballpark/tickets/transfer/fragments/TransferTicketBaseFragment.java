/*
 * Shared lifecycle and request building for ticket transfer screens. onAttach injects the tracker
 * and team helper, and onViewCreated reads the "ticket" argument and resolves its ballpark. On
 * Lollipop and later, onActivityCreated turns the navigation bar black and onDestroy restores its
 * earlier color. buildTransferRequest pairs the caller's JSON with getTicketIds, which sends one
 * ticket's id here and which subclasses override to send several; onStart and onStop report
 * visibility to ApplicationStateMonitor.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tickets.transfer.TransferRequestFactory;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base fragment for the ticket transfer screens
 */
@Instrumented
public class TransferTicketBaseFragment extends Fragment implements TraceFieldInterface {

    private static final String TAG = TransferTicketBaseFragment.class.getSimpleName();

    /**
     * Filled by injectDependencies during onAttach, so it is null before then.
     */
    @Inject
    protected AnalyticsTracker2 tracker;

    @Inject
    TeamModelHelper teamModelHelper;

    /**
     * Set in onViewCreated from the "ticket" argument; if that argument is absent, the ballpark
     * lookups there throw.
     */
    Ticket ticket;
    /**
     * Looked up by the event's home team id first, then by its venue id only when the first lookup
     * gives null.
     */
    Ballpark ballpark;
    Handler handler = new Handler();
    TicketTransferListener listener;
    /**
     * Holds the navigation bar color from before this screen turned it black, so onDestroy can put
     * it back; it stays 0 below Lollipop.
     */
    int savedNavigationBarColor;

    /**
     * Returns this so the call can be chained, for example onto newInstance.
     */
    public TransferTicketBaseFragment setListener(TicketTransferListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectDependencies();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ticket = getArguments().getParcelable("ticket");
        ballpark = BallparkLookup.getInstance().getByTeamId(ticket.getEvent().getHomeTeamId());
        if (ballpark == null) {
            ballpark = BallparkLookup.getInstance().getByVenueId(ticket.getEvent().getVenueId());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if( BuildUtils.isLollipopOrLater() ){
            // The current color is read before it is replaced; swapping these two lines would save
            // black and later restore black.
            savedNavigationBarColor = getActivity().getWindow().getNavigationBarColor();
            getActivity().getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if( BuildUtils.isLollipopOrLater() ){
            // Puts back the color saved in onActivityCreated.
            getActivity().getWindow().setNavigationBarColor(savedNavigationBarColor);
        }
    }

    protected DataRequest buildTransferRequest(JSONObject json) {
        // A subclass that overrides getTicketIds changes which ids every request carries without
        // overriding this method.
        return TransferRequestFactory.create(json, getTicketIds());
    }

    protected JSONArray getTicketIds() {
        JSONArray ary = new JSONArray();
        try {
            // Sends only the single ticket from the arguments, so onViewCreated must have set
            // ticket first.
            ary.put(ticket.getTicketId());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ary;
    }

    protected AnalyticsTracker2 getTracker() {
        return tracker;
    }

    protected TeamModelHelper getTeamModelHelper() {
        return teamModelHelper;
    }

    private void injectDependencies() {
        FragmentComponent.builder().appComponent(BallparkApplication.from(getContext()).getAppComponent()).build().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop so the monitor sees each time this screen becomes
        // visible or hidden.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * Receives the result of a ticket transfer.
     */
    public interface TicketTransferListener {
        void onTransferViaEmail(TicketForward ticketForward);
        void onTransferViaOther(TicketForward ticketForward);
        /** The transfer was dismissed or failed; the listener leaves the transfer screen. */
        default void onTransferCancelled(TicketForward ticketForward) {
        }
    }

    // Required by TraceFieldInterface; the trace is not kept.
    @Override
    public void _nr_setTrace(Trace trace) {
    }
}
