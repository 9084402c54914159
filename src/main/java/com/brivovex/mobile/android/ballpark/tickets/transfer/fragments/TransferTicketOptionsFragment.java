/*
 * A dialog that lets the user pick how to transfer a ticket: forward by email or send a message
 * link. show attaches it to a target fragment, and the two bound text views get localized labels.
 * A tap passes true for forward or false for the link to the target's onTransferOptionSelected,
 * then the dialog closes.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class TransferTicketOptionsFragment extends DialogFragment implements TraceFieldInterface {

    @BindView(R.id.txtForward)
    TextView forward;

    @BindView(R.id.txtForwardviaLink)
    TextView forwardViaLink;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // requestFeature must run before any content is set on the window, which is why the title
        // is removed before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_transfer_ticket_options);
        // Binding after setContentView lets ButterKnife find txtForward and txtForwardviaLink in
        // the dialog's content and attach their click handlers.
        ButterKnife.bind(this, dialog);

        forward.setText(LocalizedStrings.get("ticket_forward_via_email"));
        forwardViaLink.setText(LocalizedStrings.get("ticket_forward_via_message"));

        return dialog;
    }

    @OnClick(R.id.txtForward)
    public void onForwardClick() {
        chooseTransferMethod(true);
    }

    @OnClick(R.id.txtForwardviaLink)
    public void onForwardViaLinkClick() {
        chooseTransferMethod(false);
    }

    public void chooseTransferMethod(boolean isForwardSelected) {
        Fragment targetFragment = getTargetFragment();
        // A target that is null or not a TransferOptionsListener gets no callback, but the dialog
        // is still dismissed.
        if (targetFragment instanceof TransferOptionsListener) {
            ((TransferOptionsListener)targetFragment).onTransferOptionSelected(isForwardSelected);
        }
        dismiss();
    }

    public static boolean show(Fragment ticketListFragment) {
        TransferTicketOptionsFragment optionsFragment = new TransferTicketOptionsFragment();
        optionsFragment.setTargetFragment(ticketListFragment, 0);
        // Uses the target's own fragment manager and a fixed tag; this class never reads request
        // code 0, and the method always returns true.
        optionsFragment.show(ticketListFragment.getFragmentManager(), "TICKET_TRANSFER_OPTIONS");
        return true;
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

    // Required by TraceFieldInterface; the trace is not kept.
    @Override
    public void _nr_setTrace(Trace trace) {
    }

    public interface TransferOptionsListener {
        void onTransferOptionSelected(boolean isForwardSelected);
    }
}
