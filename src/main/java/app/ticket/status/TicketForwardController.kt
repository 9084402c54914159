/*
 * Handles resending a ticket forward from dialogs. showConfirmation or showCancelDialog asks the
 * user; Resend calls resendForward and Cancel reports CANCELLED. resendForward observes the
 * forward from ForwardActionViewModel. On an error or when there are no ticket ids, it shows a
 * failure dialog and reports FAILED. Otherwise it submits a box office request, writes the new
 * status into the cached forward list that sent selects, and reports SUCCESS. Results go to
 * whatever listener setListener has set at that time.
 */
package app.ticket.status

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.R
import app.prefs.CheckinTimeStore
import app.viewmodel.ForwardActionViewModel
import app.viewmodel.TicketForwardViewModel2
import app.viewmodel.TicketsViewModel
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import org.koin.core.component.KoinComponent

class TicketForwardController(private val parentFragment: Fragment, private val context: Context, private val sent: Boolean,
                              private val ticketForwardId: String, private val appDateProvider: CheckinTimeStore,
                              private val walletViewModel: TicketsViewModel, private val ticketForwardHistoryViewModel: ForwardActionViewModel,
                              private val ticketForwardHistoryListDataViewModel: TicketForwardViewModel2) : ForwardConfirmationListener, KoinComponent {

    /**
     * Optional. Results are dropped while it is null.
     */
    private var listener : ForwardStatusListener? = null

    override fun showConfirmation(forwardId: String, ticketId: String) {
        // The dialog is not cancelable, so it closes only through Resend or Cancel, and one of
        // those two paths always runs.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.is_this_ticket_forwarded)
                .setMessage(R.string.forward_resend_confirmation_message)
                .setCancelable(false)
                .setPositiveButton(R.string.resend) { _, _ ->
                    resendForward(forwardId, ticketId)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                    listener?.reportResult(forwardId, ticketId, ForwardStatusListener.ForwardResult.CANCELLED)
                }

        val alert = builder.create()
        alert.show()
    }

    /**
     * Same flow as showConfirmation, with the title and message given as string resource ids.
     */
    fun showCancelDialog(forwardId: String, ticketId: String, messageId: Int, titleId: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.resend) { _, _ ->
                    resendForward(forwardId, ticketId)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                    listener?.reportResult(forwardId, ticketId, ForwardStatusListener.ForwardResult.CANCELLED)
                }

        val alert = builder.create()
        alert.show()
    }

    fun resendForward(forwardId: String, oldTicketId: String? = null) {
        // Observed with parentFragment as the lifecycle owner and never removed, so onChanged runs
        // for each value delivered while the fragment is active.
        ticketForwardHistoryViewModel.getForward(forwardId, oldTicketId).observe(parentFragment, object : Observer<TicketForward> {

            override fun onChanged(ticketForward: TicketForward) {
                // A forward with no ticket ids counts as a failure, just as hasError does.
                if (ticketForward.hasError || ticketForward.ticketIDs.isNullOrEmpty()) {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.we_were_unable_to_forward_the_ticket)
                            .setMessage(R.string.please_try_again_via_the_forward_function_under_tickets)
                            .setCancelable(true)
                            .setNegativeButton(R.string.ok) { dialog, _ ->
                                dialog.cancel()
                            }

                    val alert = builder.create()
                    alert.show()
                    listener?.reportResult(forwardId, oldTicketId, ForwardStatusListener.ForwardResult.FAILED)
                } else {
                    // Sends the check-in time with the request, or the current time when none is
                    // set.
                    val changeDate = appDateProvider.checkinTimeOrNow
                    val body = BoxOfficeRequestModel(changeDate, false)

                    walletViewModel.submitBoxOfficeRequest(body)
                    // Not null here, because the branch above rejected null or empty lists. Only
                    // the first ticket id gets the new status.
                    val ticketId: String = ticketForward.ticketIDs!!.first()
                    val status = ticketForward.status

                    updateForwardStatus(ticketId, status)
                    listener?.reportResult(forwardId, oldTicketId, ForwardStatusListener.ForwardResult.SUCCESS)
                }
            }
        })
    }

    fun setListener(theListener : ForwardStatusListener?) {
        listener = theListener
    }

    // Applies the new status to the matching forward in the sent or received list and republishes it
    private fun updateForwardStatus(ticketID: String, status: TicketForwardStatus?) {
        // When sent is true the code works on tickets, and when false on forwardedTickets. The
        // same flag picks the setter below.
        val liveData = when (sent) {
            true -> ticketForwardHistoryListDataViewModel.tickets
            else -> ticketForwardHistoryListDataViewModel.forwardedTickets
        }
        var forwards: List<TicketForward>? = liveData.value

        if (forwards != null) {
            val updateTickets: MutableList<TicketForward> = ArrayList()
            // Matches on the controller's ticketForwardId, not on the forwardId passed to
            // resendForward.
            for (forward in forwards) {
                if (ticketForwardId == forward.id) {
                    updateTickets.add(forward)
                }
            }
            // Entries are changed in place, so the list read from liveData now holds the new
            // status.
            for (forward in updateTickets) {
                updateTicketStatus(forward, ticketID, status)
            }
        }
        // The same list, or null when there was none, is passed back to the view model's setter.
        if (sent) {
            ticketForwardHistoryListDataViewModel.setTickets(forwards)
        } else {
            ticketForwardHistoryListDataViewModel.setForwardedTickets(forwards)
        }
    }

    /**
     * Sets status, which may be null, on every forwarded ticket of forward whose ticketID matches.
     * Does nothing when forwardedTickets is null.
     */
    fun updateTicketStatus(forward: TicketForward, ticketID: String, status: TicketForwardStatus?) {
        val forwards = forward.forwardedTickets
        if (forwards != null) {
            for (existingForward in forwards) {
                if (ticketID == existingForward.ticketID) {
                    existingForward.status = status
                }
            }
        }
    }
}
