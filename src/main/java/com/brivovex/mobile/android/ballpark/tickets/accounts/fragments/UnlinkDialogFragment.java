/*
 * Asks the user to confirm unlinking one account, then reports the choice back to the fragment
 * that showed it. newInstance stores the account as a Parcelable argument. The confirm button
 * reads it back and passes it to the parent fragment, which must implement UnlinkListener and have
 * shown the dialog through its child fragment manager. Cancel only dismisses. onStart and onStop
 * report the dialog's lifetime to the New Relic ApplicationStateMonitor.
 */
package com.brivovex.mobile.android.ballpark.tickets.accounts.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class UnlinkDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * Package-private, so only classes in this package, such as TicketAccountsFragment, can
     * implement it.
     */
    interface UnlinkListener {
        void onUnlink(ZenroLix acct);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setPositiveButton(LocalizedStrings.getString("account_unlink_dialog_confirm"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The account is read from the arguments, which the framework restores, so
                        // confirming still works after the dialog is recreated on rotation.
                        ZenroLix acct = getArguments().getParcelable("ticket_account");
                        // Throws if the parent does not implement UnlinkListener, and fails if the
                        // dialog was not shown from a parent fragment.
                        UnlinkListener unlinkListener = (UnlinkListener) getParentFragment();
                        unlinkListener.onUnlink(acct);
                    }
                })
                .setNegativeButton(LocalizedStrings.getString("account_unlink_dialog_cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Cancelling only closes the dialog, and the listener is not told.
                        dismiss();
                    }
                })
                .setTitle(LocalizedStrings.getString("account_unlink_dialog_title"))
                .setMessage(LocalizedStrings.getString("account_unlink_dialog_message"));
        return builder.create();
    }

    /**
     * The account must be Parcelable. The key written here is the one the confirm button reads.
     */
    public static DialogFragment newInstance(ZenroLix account) {
        final UnlinkDialogFragment fragment = new UnlinkDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("ticket_account", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop report in onStop, so the monitor sees matched start and stop calls.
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
