/*
 * Lists the tickets the user may forward, keeps the checked ticket IDs in the selection held by
 * the base class, and offers four routes from a bottom sheet: an email screen, a contacts screen,
 * a one-tap email to a suggested recipient, and a share link. The link route asks the backend for
 * a forward and then opens the system chooser with request code 1002. The chooser's broadcast sets
 * the companion flag shareCompleted, and onActivityResult reads that flag and the clipboard to
 * decide between navigating back and resending the forward through TicketForwardController. The
 * suggested-recipient route posts an email request, refreshes ticket data and navigates up on
 * success. Error responses on both routes show the same alert dialog.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import decoration.OfferItemDecoration
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardEmailRequest
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardRequest
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.BaseTicketsTransferableFragment
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListAdapter
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListMode
import com.google.gson.Gson
import app.activity.toMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.CheckinTimeStore
import app.ticket.status.ForwardShareClickListener
import app.ticket.status.TicketData
import app.ticket.status.TicketForwardController
import tracking.EventTracker
import app.viewmodel.ForwardActionViewModel
import app.viewmodel.TicketForwardViewModel
import app.viewmodel.TicketForwardViewModel2
import app.viewmodel.TicketListViewModel
import app.viewmodel.TicketViewModel
import app.viewmodel.TicketsViewModel

class TicketForwardListFragment : BaseTicketsTransferableFragment() {
    private var ticketAdapter: TicketListAdapter? = null

    override fun getTicketAdapter(): TicketListAdapter? = ticketAdapter
    /**
     * An alias for the base class's selection, so the add and remove calls below change that list
     * itself.
     */
    private val selectedTickets get() = selectedTicketIds
    /**
     * The link from the last successful link forward, compared with the clipboard text in
     * onActivityResult. It stays empty until a link forward succeeds.
     */
    private var shareUrl : String = ""
    /**
     * The ID of the last link forward. startShareRequest does nothing while this is null.
     */
    private var selectedForwardId: String? = null
    /**
     * Created in onCreateView, so openForwardSheet must not run before the view exists.
     */
    private lateinit var forwardSheet: TicketForwardBottomDialogFragment
    private val checkinTimeStore by inject<CheckinTimeStore>()
    private val ticketRefresher by viewModel<TicketsViewModel>()
    private val sharedTicketListViewModel by sharedViewModel<TicketListViewModel>()
    private val forwardViewModel by inject<TicketViewModel>()
    private val trackingProvider by inject<EventTracker>()
    private val ticketForwardViewModel by viewModel<TicketForwardViewModel>()
    private val forwardActionViewModel  by viewModel<ForwardActionViewModel>()
    private val ticketForwardViewModel2 by viewModel<TicketForwardViewModel2>()

    /**
     * Only tickets whose forwardable flag is exactly true qualify, so a null flag excludes the
     * ticket, and PARKING passes are excluded even when forwardable.
     */
    override fun isEligible(ticket: TicketListItemData): Boolean = ticket.forwardable == true && ticket.passType != "PARKING"

    companion object {
        /**
         * Kept in the companion because ApplicationSelectorReceiver holds no fragment reference.
         * It is reset to false before each chooser launch and set to true when the chooser's
         * broadcast arrives.
         */
        var shareCompleted = false;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_forward_list_fragment, container, false)

        //Accessibility statement for retryButton

        binding.retryButton.contentDescription = getString(R.string.event_ticket_retry)

        // Called once here so the button matches the selection brought into the view, and again
        // after every toggle.
        updateTransferButton()
        forwardSheet = TicketForwardBottomDialogFragment()
        // The callback names differ from their actions: share opens the email screen, remove opens
        // contacts, and select starts the link forward. Each callback dismisses the sheet after
        // starting its action.
        forwardSheet.forwardShareClickListener = (object: ForwardShareClickListener {
            override fun onShareClick(view: View) {
                forwardByEmailAction()
                forwardSheet.dismiss()
            }
            override fun onRemoveClick(view: View) {
                forwardByContact()
                forwardSheet.dismiss()
            }
            override fun onEmailClick(email: String) {
                //Tracks the click on a suggested email address
                trackingProvider.trackAction(forwardSheet.getString(R.string.track_action_suggested_email_click), null)
                showSuggestedEmailDialog(email)
                forwardSheet.dismiss()
            }
            override fun onSelectClick(view: View) {
                forwardByLinkAction()
                forwardSheet.dismiss()
            }
        })

        binding.setState { openForwardSheet() }

        // Every summary update refreshes the sheet's suggested recipients for as long as the view
        // lives.
        sharedTicketListViewModel.getTicketSummary().observe(viewLifecycleOwner) {
            forwardSheet.setSuggestedRecipients(it)
        }

        val adapter = TicketListAdapter()
        adapter.apply {
            // The adapter gets its own copy of the selection, and onTicketSelected replaces that
            // copy after each toggle so the checkboxes follow the fragment's list.
            selectedTicketIds = this@TicketForwardListFragment.selectedTicketIds.toMutableList()
            mode = TicketListMode.ForwardMode
            ticketState = object : TicketData {
                override fun onTicketSelected(ticketListItemData: TicketListItemData) {
                    // Toggles membership. With selection [A], tapping A leaves [], and tapping B
                    // instead gives [A, B].
                    if (selectedTickets.contains(ticketListItemData.ticketId)) {
                        //Tracks the deselect seat action
                        trackingProvider.trackAction(getString(R.string.track_action_deselect_seat))
                        selectedTickets.remove(ticketListItemData.ticketId)
                    } else {
                        //Tracks the select seat action
                        trackingProvider.trackAction(getString(R.string.track_action_select_seat))
                        selectedTickets.add(ticketListItemData.ticketId)
                    }
                    selectedTicketIds = selectedTickets.toMutableList()
                    updateTransferButton()
                }

                override fun onTicketClicked(checkBox: CheckBox, ticketListItemData: TicketListItemData) {
                    // A row tap is passed to the checkbox only when the checkbox is visible, so
                    // rows with a hidden checkbox ignore taps.
                    if (checkBox.visibility == View.VISIBLE) checkBox.performClick()
                }
            }
        }
        ticketAdapter = adapter
        binding.list.adapter= ticketAdapter
        val itemDecoration = OfferItemDecoration(context, ticketAdapter, resources.getDimension(R.dimen.margin_normal))
        binding.list.addItemDecoration(itemDecoration)

        loadTickets()

        //Tracks the view state for the forward ticket list screen
        trackingProvider.trackState(getString(R.string.track_state_forward_ticket), null)

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        activity?.toMainActivity()
            ?.let {
                it.uiHelper
                    .setToolbarTitle(it.resources.getString(R.string.wallet_forward_tickets))
            }
    }

    private fun forwardByContact() {
        //Tracks the forward by contact action
        trackingProvider.trackAction(getString(R.string.track_action_forward_contact))
        activity?.let {
            // The selected IDs travel as one JSON string argument, for example ["t1","t2"].
            it.findNavController(R.id.nav_host_fragment).navigate(TicketForwardListFragmentDirections.toContactsAction(Gson().toJson(selectedTickets)))
        }
    }

    private fun startShareRequest() {
        val ctx = context
        // The application is only checked here, not used. If the context, the application or the
        // forward ID is missing, the resend is silently skipped.
        val app = activity?.application as? BallparkApplication
        val fid = selectedForwardId
        if (ctx != null && app != null && fid != null) {
            // A new controller is built for each resend and given the same forward ID that it then
            // resends.
            TicketForwardController(
                this,
                ctx,
                true,
                fid,
                checkinTimeStore,
                ticketRefresher,
                forwardActionViewModel,
                ticketForwardViewModel2
            ).resendForward(fid)
        }
    }

    /**
     * Navigates to the email screen and provides the selected ticket IDs
     */
    private fun forwardByEmailAction() {

        //Tracks the forward by email action
        trackingProvider.trackAction(getString(R.string.track_action_forward_email), null)

        activity?.let {
            // The two trailing arguments are passed as empty strings.
            it.findNavController(R.id.nav_host_fragment).navigate(TicketForwardListFragmentDirections.toEmailAction(Gson().toJson(selectedTickets), "", ""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002 is the request code used for the chooser in forwardByLinkAction.
        if (requestCode == 1002) {
            // When no chooser broadcast arrived, the clipboard decides the outcome. With shareUrl
            // "X", clipboard "X" counts as a copied link and navigates back, while other or empty
            // clipboard text resends the forward.
            if(!shareCompleted) {
                val copiedUrl = context?.let { ctx ->
                    val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                }
                // A null clipboard result never equals shareUrl, so it also leads to a resend.
                if (!copiedUrl.equals(shareUrl)) {
                    startShareRequest()
                } else {
                    // showShareCompletedToast only navigates up and shows no message.
                    showShareCompletedToast()
                }
            }else {
                showShareCompletedToast()
            }
        }
    }

    private fun forwardByLinkAction() {
        // The loading state stays on until the forward response arrives.
        binding.setLoading(true)
        binding.setMessage("Forwarding Tickets")

        //Tracks the forward by link action
        trackingProvider.trackAction(getString(R.string.track_action_forward_link), null)

        val request = TicketForwardRequest().apply {
            ticketIDs = selectedTickets.toMutableList()
        }

        // The observer is tied to the fragment's lifecycle, not the view's.
        forwardViewModel.forwardTicket(request).observe(this) { ticketForward ->
            binding.setLoading(false)
            binding.setMessage(null)

            // A null response only clears the loading state, with no dialog and no chooser.
            if (ticketForward?.hasError == true) {
                context?.let { ctx ->
                    AlertDialog.Builder(ctx)
                        .setTitle(R.string.forward_ticket_error_title)
                        .setMessage(R.string.forward_ticket_error_description)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok) { dialog, _ -> dialog.cancel() }
                        .create().show()
                }
            } else if (ticketForward != null) {
                // Reset before the chooser opens so a true value left from an earlier share is not
                // counted.
                shareCompleted = false
                // A null URL is stored as the text "null", because toString is called on a
                // nullable value.
                shareUrl = ticketForward.shareURL.toString()
                selectedForwardId = ticketForward.id

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, ticketForward.shareURL)
                }

                // The broadcast PendingIntent goes to ApplicationSelectorReceiver and is fired
                // when the user picks a target in the chooser. FLAG_UPDATE_CURRENT reuses the
                // single pending intent for request code 0.
                context?.let { ctx ->
                    val pendingIntent = PendingIntent.getBroadcast(
                        ctx, 0, Intent(ctx, ApplicationSelectorReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    startActivityForResult(
                        Intent.createChooser(shareIntent, "Choose App", pendingIntent.intentSender),
                        1002
                    )
                }

                // Tracks the forward confirmation action
                trackingProvider.trackAction(getString(R.string.track_action_forward_confirmation), null)
            }
        }
    }

    /**
     * Runs outside the fragment, so its only effect is writing the companion flag.
     */
    class ApplicationSelectorReceiver : BroadcastReceiver() {
         override fun onReceive(context: Context, intent: Intent) {
             shareCompleted = true;
        }
    }

    /**
     * Private method to show email confirmation dialog
     */
    private fun showSuggestedEmailDialog(email: String) {
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                    .setTitle(getString(R.string.suggested_recipient_confirmation_title))
                    .setMessage(getString(R.string.suggested_recipient_confirmation_message).replace("%@", email))
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, _ ->

                        //Tracks the cancel action of the suggested email dialog
                        trackingProvider.trackAction(getString(R.string.track_action_suggested_cancel), null)

                        dialog.cancel()
                    }
                    .setPositiveButton(R.string.ok) { dialog, _ ->

                        //Tracks the confirm action of the suggested email dialog
                        trackingProvider.trackAction(getString(R.string.track_action_suggested_confirm), null)

                        // The email request is sent before the dialog closes. Cancelling sends
                        // nothing.
                        forwardByEmailAddress(email)
                        dialog.cancel()
                    }
                    .create().show()
        }
    }

    /**
     * Method to make request to endpoint to email tickets to provided address
     */
    private fun forwardByEmailAddress(email: String) {
        val request = TicketForwardEmailRequest().apply {
            // Sends a copy of the selection as it stands at confirmation time.
            ticketIDs = selectedTickets.toMutableList()
            recipientAddress = email
        }

        binding.setLoading(true)
        binding.setMessage("Forwarding Tickets")

        ticketForwardViewModel.forwardTicket(request).observe(viewLifecycleOwner, Observer { ticketForward ->
            binding.setLoading(false)
            binding.setMessage(null)
            // The success path needs a non-null response whose hasError is false.
            if(ticketForward != null && !ticketForward!!.hasError!!) {

                // Ticket details are reloaded only when the response carries both a team ID and an
                // event ID.
                if(ticketForward.teamID != null && ticketForward.eventID != null) {
                    forwardViewModel.loadTicket(ticketForward!!.teamID.toString(), ticketForward!!.eventID, true, false)
                }
                // Submits a box office refresh using the stored check-in time, or the current time
                // when none is stored.
                ticketRefresher.submitBoxOfficeRequest(BoxOfficeRequestModel(checkinTimeStore.checkinTimeOrNow, false))
                Toast.makeText(context, "Successfully forwarded", Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
            } else {
                this.context?.let { ctx ->
                    AlertDialog.Builder(ctx)
                            .setTitle(getString(R.string.forward_ticket_error_title))
                            .setMessage(getString(R.string.forward_ticket_error_description))
                            .setCancelable(true)
                            .setNegativeButton(R.string.ok) { dialog, id -> dialog.cancel() }
                            .create().show()
                }
            }
        })
    }

    /** Opens the bottom sheet with the forwarding options **/
    private fun openForwardSheet() {
        //Tracks the forward ticket click action
        trackingProvider.trackAction(getString(R.string.track_action_forward_ticket_click), null)
        // The sheet is shown in the parent fragment manager under a fixed tag.
        forwardSheet.show(this.parentFragmentManager, "share_bottom_dialog")
    }

    private fun showShareCompletedToast(){
        (activity as? FragmentActivity)?.findNavController(R.id.nav_host_fragment)?.navigateUp()
    }
}
