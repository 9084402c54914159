/*
 * Shows a loading dialog while a ticket session is set up for the purchase described by a
 * TicketPurchaseIntentHolder. onActivityCreated reads that holder from the arguments, takes the
 * host activity as the TicketPurchasePresenter, and then injects sessionPresenter through a
 * component built from both. onResume and onPause forward to sessionPresenter. showError keeps the
 * dialog open and swaps its message for a fixed error text. onStart and onStop also report to the
 * New Relic ApplicationStateMonitor.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.components.InitialiseTicketComponent;
import com.brivovex.mobile.android.ballpark.ntp.modules.InitialiseTicketModule;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketSessionPresenter;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPurchaseIntentHolder;
import com.brivovex.mobile.android.ballpark.ntp.views.InitialiseTicketView;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;

@Instrumented
public class InitialiseTicketFragment extends DialogFragment implements InitialiseTicketView, TraceFieldInterface {

    /**
     * The holder is stored under a literal key that onActivityCreated reads back, so both
     * spellings must match.
     */
    public static InitialiseTicketFragment newInstance(final TicketPurchaseIntentHolder intentHolder) {
        InitialiseTicketFragment fragment = new InitialiseTicketFragment();
        Bundle args = new Bundle();
        args.putSerializable("extraTicketIntentHolder", intentHolder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not injected: attachPresenter sets it from the host activity before injectDependencies
     * passes it into the module.
     */
    TicketPurchasePresenter ticketPurchasePresenter;

    @Inject
    TicketSessionPresenter sessionPresenter;

    /**
     * Kept so showError can change the message of the dialog already on screen.
     */
    AlertDialog loadingDialog;

    private TicketPurchaseIntentHolder intentHolder;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.initial_ntp_fragment_dialog_title)
                .setMessage(R.string.initial_ntp_fragment_dialog_loading);
        // Create the AlertDialog object and return it
        loadingDialog = builder.create();
        return loadingDialog;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: intentHolder and ticketPurchasePresenter feed the module built in
        // injectDependencies, so injecting first would hand the module nulls.
        intentHolder = (TicketPurchaseIntentHolder) getArguments().getSerializable("extraTicketIntentHolder");
        attachPresenter();
        injectDependencies();
    }

    private void injectDependencies() {
        InitialiseTicketComponent.builder()
                .applicationComponent(BallparkApplication.from(getContext())
                        .getAppComponent())
                .initialiseTicketModule(new InitialiseTicketModule(this, ticketPurchasePresenter, intentHolder))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // sessionPresenter was injected in onActivityCreated, which runs before onResume.
        sessionPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A session still loading is stopped here and started again by onResume.
        sessionPresenter.pause();
    }

    @Override
    public void showError(final String error) {
        // The text passed in is not shown; the message becomes the fixed error resource.
        loadingDialog.setMessage(getString(R.string.initial_ntp_fragment_dialog_error));
    }

    protected void attachPresenter() {
        // A host that does not implement TicketPurchasePresenter fails at once with a
        // RuntimeException.
        if (getActivity() instanceof TicketPurchasePresenter) {
            ticketPurchasePresenter = (TicketPurchasePresenter) getActivity();
        } else {
            throw new RuntimeException("Activity hosting FeaturedTicketsFragment must implement TicketPurchasePresenter!");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    // Required by TraceFieldInterface (the New Relic agent's instrumentation adds it); the trace is not kept.
    @Override
    public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
    }
}
