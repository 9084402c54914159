/*
 * Shows a cancelable confirmation dialog before an account is linked. The confirm button casts the
 * parent fragment to LinkConfirmListener and calls onConfirm, so the dialog must be shown through
 * the child fragment manager of a fragment that implements that interface. Otherwise the cast
 * fails or the parent is null. Cancel only dismisses. onStart and onStop report the dialog's
 * visible lifetime to the New Relic ApplicationStateMonitor as an activity start and stop.
 */
package com.brivovex.mobile.android.ballpark.tickets.accounts.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class LinkDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * The host fragment implements this to learn that the user confirmed linking.
     */
    public interface LinkConfirmListener {
        void onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setPositiveButton(LocalizedStrings.getString("account_link_dialog_confirm"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The parent fragment is looked up at click time rather than stored, so
                        // after recreation the current parent instance is used.
                        LinkConfirmListener linkListener = (LinkConfirmListener) getParentFragment();
                        linkListener.onConfirm();
                    }
                })
                .setNegativeButton(LocalizedStrings.getString("account_link_dialog_cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dismiss();
                    }
                })
                .setTitle(LocalizedStrings.getString("account_link_dialog_title"))
                .setMessage(LocalizedStrings.getString("account_link_dialog_message"));
        return builder.create();
    }

    /**
     * Needs no arguments, because the dialog's text comes entirely from LocalizedStrings.
     */
    public static DialogFragment newInstance() {
        return new LinkDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop report in onStop, so each start seen by the monitor is matched by a
        // stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    // Required by TraceFieldInterface; the trace is not kept.
    @Override
    public void _nr_setTrace(Trace trace) {
    }
}
