package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.views.BallparkOffersView;

/**
 * The offers of the older screens (the offers screen after a check-in, the journal's offers pane):
 * a BallparkOffersView for the event of the launch intent's "ticketScheduleEvent" extra at its
 * "ballpark" extra, or the user's profile offers when there is no event (a null intent).
 */
public class OfferListFragment extends BallparkFragment {

    static final String EXTRA_BALLPARK = "ballpark";
    static final String EXTRA_EVENT = "ticketScheduleEvent";

    /** @param intent the launching screen's intent, whose extras say which offers to show; may be null */
    public static OfferListFragment newInstance(Intent intent) {
        OfferListFragment fragment = new OfferListFragment();
        Bundle args = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Ballpark ballpark = (Ballpark) args.getSerializable(EXTRA_BALLPARK);
        TicketScheduleEvent event = (TicketScheduleEvent) args.getSerializable(EXTRA_EVENT);

        BallparkOffersView offersView = new BallparkOffersView(getContext(), ballpark, getUsageTracker());
        // Starts loading at once: the event's offers, or the profile offers for no event.
        offersView.setEvent(event);
        return offersView;
    }
}
