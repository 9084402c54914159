/*
 * Shows the ticket dashboard's dialogs about forwarded tickets; each method returns without
 * showing anything when the activity is null. The two forward dialogs share one shape: a message,
 * a button that passes the forward back to the presenter's openReceivedTickets, and a plain
 * dismiss button. The retrieval error goes through AlertDialogHelper instead.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.PendingReceivedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;

/**
 * The ticket dashboard's dialogs about a ticket forwarded to the user: received (all or some of the
 * tickets, with a way to the received transfers) or not retrieved.
 */
public class DashboardDialogsHelper {

    /**
     * Receives openReceivedTickets calls from the view-received buttons.
     */
    private final TicketDashboardPresenter presenter;

    public DashboardDialogsHelper(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    /** Some tickets of the forward did not come: the forward's failure text, and the received transfers. */
    public void showForwardPartialFailureDialog(Activity activity, final TicketForward ticketForward,
                                                PendingReceivedTicket pendingTicket) {
        // AlertDialog.Builder needs a context, so nothing is shown without one.
        if (activity == null) {
            return;
        }
        // The message is the forward's failed-ticket string; the positive button opens the
        // received transfers, then dismisses. The null negative listener still closes the dialog,
        // because AlertDialog buttons dismiss on click.
        new AlertDialog.Builder(activity)
                .setMessage(ticketForward.getFailedTicketIdsDisplayString())
                .setPositiveButton(R.string.ticket_dashboard_view_received, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The forward is captured final, so the click passes the one this dialog
                        // was built for.
                        presenter.openReceivedTickets(ticketForward);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.ticket_list_dialog_dismiss, null)
                .show();
    }

    public void showRetrieveTicketErrorDialog(Activity activity, PendingReceivedTicket pendingReceivedTicket) {
        if (activity == null) {
            return;
        }
        AlertDialogHelper.dismissCurrent();
        AlertDialogHelper.create(activity, activity.getString(R.string.ticket_dashboard_retrieve_error),
                AlertStrings.ERROR).show();
    }

    /** The forwarded tickets came: the received transfers are offered. */
    public void showForwardSuccessDialog(Activity activity, final TicketForward ticketForward) {
        if (activity == null) {
            return;
        }
        // Same buttons as the partial-failure dialog, with a fixed message instead of the
        // forward's failure text.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ticket_dashboard_forward_received)
                .setPositiveButton(R.string.ticket_dashboard_view_received, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.openReceivedTickets(ticketForward);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.ticket_list_dialog_dismiss, null)
                .show();
    }
}
