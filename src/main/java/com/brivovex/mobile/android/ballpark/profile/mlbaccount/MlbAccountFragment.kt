/*
 * Shows the user's verified and pending account emails and lets them add an address, resend
 * verification mail and remove addresses, reporting each outcome in a dialog. User actions (click
 * listeners, adapter callbacks, dialog buttons) call the view model, and the result comes back
 * through one LiveData observer into renderViewState. renderViewState fills the two
 * AccountsAdapter lists, shows dialogs only when the previous state was LOADING, then pushes the
 * state into the data binding. The shared needsRefresh flag is cleared before each call and set
 * when a result is rendered; while it is set, every render ends by clearing the view model's email
 * state. Both adapters must exist before setupLayoutListener runs and before any state is
 * rendered.
 */
package com.brivovex.mobile.android.ballpark.profile.mlbaccount

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.activity.toMainActivity
import app.databinding.AbstractProfileBinding
import app.history.viewstate.EmailAction
import app.history.viewstate.LoadState
import app.ui.bottomnav.BottomNavController
import app.util.InputValidator
import app.util.navigateIfDirectionExists
import app.viewmodel.EmailVerificationViewModel
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState
import logging.Logger
import androidx.navigation.Navigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.EventTracker
import app.accounts.AccountsAdapter
import email.ActionHandler
import email.EmailItem
import email.Presenter

/**
 * Fragment holding the binding, both list adapters and the last rendered view state; the view
 * model is the single source of list data and call results.
 */
class MlbAccountFragment : Fragment() {

        /**
         * Assigned in onCreateView; every helper below reads it, so none of them may run before
         * the view is inflated.
         */
        private lateinit var binding: AbstractProfileBinding

        private val bottomNavController: BottomNavController by inject()
        val trackingProvider: EventTracker by inject()
        /**
         * Koin view model scoped to this fragment; its email verification LiveData drives
         * renderViewState.
         */
        private val viewModel: EmailVerificationViewModel by viewModel()

        /**
         * The verified list is bound as the layout's secondaryAction and the pending list as
         * primaryAction; both are lateinit, hence the isInitialized checks in onDestroy.
         */
        private lateinit var verifiedAdapter: AccountsAdapter
        private lateinit var pendingAdapter: AccountsAdapter

        //Set once a result has been rendered; the view model's email state is then cleared
        private var needsRefresh = false

        /**
         * Last state passed to renderViewState; used to skip duplicate states, to read the
         * previous loading state, and by the dialogs and scrollToCurrentEmail for email addresses.
         */
        private var viewState: EmailVerificationViewState? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View {
            // The observer is registered before the adapters exist; LiveData only delivers once
            // the view lifecycle is STARTED, after onCreateView returns, so renderViewState runs
            // after setupAdapters has assigned both adapters.
            observeViewState(viewModel)

            binding = DataBindingUtil.inflate(inflater,
                    R.layout.mlb_account_fragment, container, false)
            // Lets LiveData expressions in the layout update with the view lifecycle.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setProfile(viewModel)

            //Set up lists and click listeners
            setupAdapters()
            // Listeners read the adapters and binding, so they are set up after inflation and
            // setupAdapters.
            bindClickListeners()

            //Update view to contain latest email list data
            refreshEmailList()

            // Must follow setupAdapters, since the layout listener reads both adapters' item
            // counts.
            setupLayoutListener()

            trackingProvider.trackState(getString(R.string.track_state_profile_emails), null)

            // Applies pending bindings now, so the returned root already shows the bound values.
            binding.executePendingBindings()

            return binding.root
        }

        /**
         * Sets the toolbar title only when the host activity converts to the main activity;
         * otherwise nothing happens.
         */
        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)

            (activity?.toMainActivity())?.let { mainActivity ->
                mainActivity.uiHelper
                        .setToolbarTitle(mainActivity.resources.getString(R.string.my_mlb_account))
            }
        }

        /**
         * While this screen is showing, the window resizes for the keyboard so the email input
         * stays visible; onPause switches back to panning.
         */
        override fun onResume() {
            super.onResume()

            activity?.toMainActivity()?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            bottomNavController.setBottomNavigationVisible(true)
        }

        /**
         * Leaving the screen closes the add-email input, hides the keyboard and ends any loading
         * display, so returning starts from the list view.
         */
        override fun onPause() {
            activity?.toMainActivity()?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            resetInputState(false)
            viewModel.hideLoading()
            super.onPause()
        }

        /**
         * The adapters are only assigned in onCreateView, so a fragment destroyed without a view
         * would have uninitialized lateinit fields.
         */
        override fun onDestroy() {
            super.onDestroy()
            if (::pendingAdapter.isInitialized) {
                pendingAdapter.release()
            }
            if (::verifiedAdapter.isInitialized) {
                verifiedAdapter.release()
            }
        }


        /**
         * Wires the four buttons in the layout; each one routes through the view model or
         * navigation.
         */
        private fun bindClickListeners() {

            //Tracks the tap and opens the info screen
            binding.editImage.setOnClickListener {
                trackingProvider.trackAction(getString(R.string.track_action_ticket_info))
                // activity is null once detached, so the tap then does nothing; navigation goes
                // through the nav_host_fragment controller.
                activity?.toMainActivity()?.let { mainActivity ->
                    Navigation.findNavController(mainActivity, R.id.nav_host_fragment)
                            .navigateIfDirectionExists(
                                    MlbAccountInfoConfig.getTopBar()
                            )
                }
            }

            //User tapped the 'add another button: reset the flags and input views
            binding.secondaryContainer.setOnClickListener {
                // Switches to add mode: the input field replaces the header, and email validation
                // is attached to it.
                trackingProvider.trackState(getString(R.string.track_state_profile_email_verify_add_another), null)
                viewModel.hideLoading()
                resetInputState(true)
                setupEmailField()
            }

            //User tapped the resend link: resend the verification email for the current address
            binding.secondaryButton.setOnClickListener {
                // Cleared before the call so the LOADING state it produces does not end with
                // clearEmailState, which renderViewState calls whenever the flag is still true.
                needsRefresh = false
                // Resends to the address shown in phoneInfo; the button is handed over so a later
                // state can carry it as textViewToUpdate, which renderViewState restyles through
                // setStaticText.
                viewModel.resendEmail(binding.phoneInfo.text as String, binding.secondaryButton as? AppCompatTextView)
            }

            //User tapped the 'done button: reset the input views and toggle the loading state
            binding.emailContainer.setOnClickListener {
                //Clean up the input text views
                resetInputState(false)
                //Flip loading state
                val newState = !viewModel.isLoading
                // newState holds the opposite of isLoading read before the toggle, so the done
                // action is tracked only when loading is being switched on.
                viewModel.toggleLoading()

                if (newState) {
                    trackAction(R.string.add_account_email_done, null)
                }

            }
        }

        //Clears the input and shows either the input field (when adding a new email) or the email list
        private fun resetInputState(isAddNew: Boolean) {
            // Clears any validation error and typed text; the save button is made visible again
            // even though validation may hide it on the next keystroke.
            binding.emailLayout.isErrorEnabled = false
            binding.emailLayout.error = null
            binding.nameInput.text?.clear()
            binding.saveButton.visibility = View.VISIBLE

            // true shows the input field and hides the header; false does the reverse and closes
            // the keyboard.
            if (isAddNew) {
                binding.headerContainer.visibility = View.GONE
                binding.emailLayout.visibility = View.VISIBLE
                binding.nameInput.visibility = View.VISIBLE
            } else {
                binding.headerContainer.visibility = View.VISIBLE
                binding.emailLayout.visibility = View.GONE
                binding.nameInput.visibility = View.GONE
                hideKeyboard()
            }
        }

        /**
         * Uses the root view's window token; when the fragment has no context, nothing happens.
         */
        fun hideKeyboard() {
            context?.let { localContext ->
                val imm = localContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }
        }

        //Validates the new email while it is typed and submits it from the keyboard action
        private fun setupEmailField() {
            // Validates on every keystroke: a valid address clears the error and shows the save
            // button, an invalid one sets the error text and hides the button.
            binding.emailLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when (InputValidator.isValidEmail(s.toString())) {
                        true -> {
                            binding.emailLayout.isErrorEnabled = false
                            binding.saveButton.visibility = View.VISIBLE
                        }
                        false -> {
                            binding.emailLayout.error = getString(R.string.message_invalid_email)
                            binding.emailLayout.isErrorEnabled = true
                            binding.saveButton.visibility = View.GONE
                        }
                    }
                }
            })

            // Matches either a hardware Enter key or the soft keyboard's Done action; event is
            // null for soft keyboard actions, hence the safe call.
            binding.nameInput.setOnEditorActionListener { v, actionId, event ->

                if (event?.keyCode == KeyEvent.KEYCODE_ENTER
                        || actionId == EditorInfo.IME_ACTION_DONE) {

                    // If v were null this yields the text "null", which is then checked by the
                    // same validator.
                    val text = v?.text.toString()
                    if (InputValidator.isValidEmail(text)) {
                        needsRefresh = false
                        resetInputState(false)
                        // No text view is passed, so there is no link to restyle for this resend.
                        viewModel.resendEmail(text, null)
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                false
            }
        }


        //After each layout pass the user is scrolled to the top of the page.
        //The listener is removed once either list has items.
        private fun setupLayoutListener() {
            // Every layout pass scrolls to the top; while both lists are empty the listener stays
            // registered, and the pass that finds items removes it and still scrolls once more.
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (pendingAdapter.itemCount > 0 || verifiedAdapter.itemCount > 0) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    binding.scrollView.fullScroll(View.FOCUS_UP)
                }
            })
        }

        /**
         * Both adapters share the view model; verified rows only open a remove dialog, while
         * pending rows also have a resend action.
         */
        private fun setupAdapters() {
            verifiedAdapter = AccountsAdapter(viewModel)
            binding.setSecondaryAction(verifiedAdapter)
            // Tapping a verified row is tracked with the verified status as context and asks to
            // confirm removal.
            verifiedAdapter.setPresenter(object : Presenter {
                override fun onItemClick(listItemData: EmailItem) {
                    val contextData = R.string.mlb_account_item
                    trackAction(R.string.manage_mlb_account_action_tapped, contextData)
                    showVerifiedRemoveDialog(listItemData, contextData)
                }
            })

            pendingAdapter = AccountsAdapter(viewModel)
            binding.setPrimaryAction(pendingAdapter)
            // A pending row's resend view is passed along so a later state can turn it into the
            // static notice.
            pendingAdapter.setActionHandler(object : ActionHandler {
                override fun onActionClick(listItemData: EmailItem, resend: View) {
                    needsRefresh = false
                    viewModel.resendEmail(listItemData.email, resend as? AppCompatTextView)
                }
            })

            pendingAdapter.setPresenter(object : Presenter {
                override fun onItemClick(listItemData: EmailItem) {
                    val contextData = R.string.mlb_account_item_pending
                    trackAction(R.string.manage_mlb_account_action_tapped, contextData)
                    showPendingRemoveDialog(listItemData, contextData)
                }
            })
        }



        /**
         * The parameter shadows the property but refers to the same view model; delivery is tied
         * to the view lifecycle, so it stops when the view is destroyed.
         */
        private fun observeViewState(viewModel: EmailVerificationViewModel) {
            viewModel.getEmailVerificationState().observe(viewLifecycleOwner, Observer<EmailVerificationViewState> { viewState ->
                renderViewState(viewState)
            })

        }

        //Convenience to refresh list information
        private fun refreshEmailList() {
            // Cleared so the LOADING state of this fetch does not trigger clearEmailState.
            needsRefresh = false
            viewModel.fetchEmailList()
        }

        //Tracks an email action, with the email status as context data when one is given
        private fun trackAction(actionStrId: Int, contextDataStrId: Int?) {
            // With a context id, the map has one entry: the email status key maps to that string,
            // e.g. R.string.mlb_account_item_pending; with null, the action is tracked with no
            // context data.
            val contextData = contextDataStrId?.let {
                HashMap<String, String>().apply {
                    this[getString(R.string.track_key_email_status)] = getString(it)
                }
            }
            trackingProvider.trackAction(getString(actionStrId), contextData)
        }

        /**
         * Turns a resend link into a non-clickable notice with the pending style, then scrolls
         * toward the current email's row.
         */
        private fun setStaticText(view: AppCompatTextView) {
            view.text = getString(R.string.please_check_your_email_to_activate)
            view.isClickable = false
            TextViewCompat.setTextAppearance(view, R.style.pendingVerificationTextStyle)
            // When called from renderViewState, viewState is still the previous state, so the
            // scroll uses that state's currentEmailAddress.
            scrollToCurrentEmail()

        }

        /**
         * Handles each new state once: logs it, updates lists or shows a dialog for its load state
         * and call type, stores it, binds it, and clears the view model's email state if a result
         * was rendered.
         */
        private fun renderViewState(newState: EmailVerificationViewState) {

            // Captured before viewState is replaced; dialogs are shown only on a LOADING to result
            // transition, so a result delivered first, with no previous state, shows none.
            val previousLoadState = viewState?.loadingState

            // Uses equals on the state, so a state equal to the last rendered one is skipped
            // entirely.
            if (newState != viewState) {

                when(newState.loadingState){
                    LoadState.EMPTY -> {
                        Logger.instance.log("View State is empty")
                    }
                    LoadState.LOADING -> {
                        Logger.instance.log("View State is loading")
                    }
                    LoadState.SUCCESS -> {
                        Logger.instance.log("View State is success")

                        // Marks a rendered result, so clearEmailState runs at the end of this
                        // call.
                        needsRefresh = true

                        when(newState.currentServiceCallType){
                            EmailAction.VERIFICATION_EMAIL_LIST -> {
                                // A list fetch replaces both lists wholesale with the state's
                                // verified and pending emails.
                                verifiedAdapter.setItems(newState.verifiedEmails)
                                pendingAdapter.setItems(newState.pendingEmails)
                            }
                            EmailAction.TRIGGER_EMAIL_RESEND -> {
                                // The confirmation dialog and tracking happen only when this
                                // success follows a LOADING state.
                                if (previousLoadState == LoadState.LOADING) {
                                    showVerificationSentDialog()
                                    trackingProvider.trackAction(getString(R.string.mlb_account_resent), null)
                                }
                                // Restyles the text view the state carries, if any, whether or not
                                // a dialog was shown.
                                newState.textViewToUpdate?.let { setStaticText(it) }
                            }
                            else -> {}
                        }
                    }
                    LoadState.ERROR -> {
                        Logger.instance.log("View State is error")

                        needsRefresh = true
                        // Each failing call type has its own dialog; other call types show nothing
                        // but still set the flag.
                        if (previousLoadState == LoadState.LOADING) {
                            when(newState.currentServiceCallType) {
                                EmailAction.VERIFICATION_EMAIL_LIST -> showListErrorDialog()
                                EmailAction.TRIGGER_EMAIL_RESEND -> showResendErrorDialog()
                                EmailAction.REMOVE_EMAIL_VIA_UNVERIFY -> showRemoveErrorDialog()
                                else -> {}
                            }
                        }
                    }
                    LoadState.ERROR_ALREADY_VERIFIED -> {
                        Logger.instance.log("View State is error already verified")

                        needsRefresh = true
                        if (previousLoadState == LoadState.LOADING) {
                            showAlreadyVerifiedDialog()
                        }
                        // An already verified address gets the same static notice as a successful
                        // resend.
                        newState.textViewToUpdate?.let {
                            setStaticText(it)
                        }
                    }
                }

                // Stored only after the branches above, so the dialogs built during this call
                // formatted their messages from the previous state.
                viewState = newState
                binding.setViewState(viewState)
                binding.executePendingBindings()

                // needsRefresh is false here only when the last action reset it and this state was
                // EMPTY or LOADING.
                if (needsRefresh) {
                    viewModel.clearEmailState()
                }
            }
        }

        // Dialog Helpers
        private fun showVerificationSentDialog() {
            // Each dialog helper does nothing when the fragment has no context; the message uses
            // the stored state's emailToVerify, which during renderViewState is the previous
            // state.
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)
                        .setMessage(String.format(
                                getString(R.string.verification_sent_body),
                                viewState?.emailToVerify
                        ))
                        .setTitle(R.string.profile_mlb_account)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * Informational only; the user can resend again from the list.
         */
        private fun showResendErrorDialog() {
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)
                        .setMessage(getString(R.string.error_attempting_to_resend))
                        .setTitle(R.string.email_verification_sent_title)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * Retry repeats the list fetch through handleEmailAction; the negative button just closes
         * the dialog.
         */
        private fun showListErrorDialog() {
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)
                        .setMessage(getString(R.string.error_attempting_to_load))
                        .setTitle(R.string.generic_error)
                        .setCancelable(true)
                        .setPositiveButton(R.string.retry) { _, _ ->
                            needsRefresh = false
                            // Cleared so the retry's LOADING state does not trigger
                            // clearEmailState.
                            viewModel.handleEmailAction(EmailAction.VERIFICATION_EMAIL_LIST)
                        }
                        .setNegativeButton(R.string.ok) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * Formats the stored state's currentEmailAddress into the removal error message.
         */
        private fun showRemoveErrorDialog() {
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)
                        .setMessage(String.format(
                                getString(R.string.remove_email_error_message),
                                viewState?.currentEmailAddress
                        ))
                        .setTitle(R.string.unverify_account)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * Confirming refetches the list, which resets needsRefresh through refreshEmailList.
         */
        private fun showAlreadyVerifiedDialog() {
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)

                        .setMessage(String.format(
                                getString(R.string.verification_already_err_body),
                                viewState?.currentEmailAddress
                        ))
                        .setTitle(R.string.email_verification_sent_title)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            refreshEmailList()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * The message is formatted with the row's email and the text shown in phoneInfo; confirm
         * and cancel are both tracked with the same context data.
         */
        private fun showVerifiedRemoveDialog(listItemData: EmailItem, contextData: Int?) {
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)
                        .setMessage(String.format(
                                getString(R.string.verification_remove_body),
                                listItemData.email,
                                binding.phoneInfo.text
                        ))
                        .setTitle(R.string.remove_account)
                        .setCancelable(true)
                        .setPositiveButton(R.string.confirm_remove) { _, _ ->
                            trackAction(R.string.mlb_account_confirm_remove, contextData)
                            // Cleared so the removal's LOADING state does not trigger
                            // clearEmailState.
                            needsRefresh = false
                            viewModel.removeEmail(listItemData.email)
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            trackAction(R.string.mlb_account_cancel_remove, contextData)
                            dialog.cancel()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * Same flow as the verified dialog, but the message only includes the pending email.
         */
        private fun showPendingRemoveDialog(listItemData: EmailItem, contextData: Int?) {
            context?.let {
                AlertDialog.Builder(it, R.style.AppDialog)

                        .setMessage(String.format(
                                getString(R.string.verification_remove_pending_body),
                                listItemData.email
                        ))
                        .setTitle(R.string.remove_pending)
                        .setCancelable(true)
                        .setPositiveButton(R.string.confirm_remove) { _, _ ->
                            trackAction(R.string.mlb_account_confirm_remove, contextData)
                            // Cleared for the same reason as in the verified removal.
                            needsRefresh = false
                            viewModel.removeEmail(listItemData.email)
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            trackAction(R.string.mlb_account_cancel_remove, contextData)
                            dialog.cancel()
                        }
                        .create()
                        .show()
            }
        }

        //Scrolls to the current email's row in the verified list
        private fun scrollToCurrentEmail() {
            // Looks up the row in the verified adapter; index 0 or an index outside the item count
            // leaves the scroll as it is. For example, index 2 of 5 items scrolls, index 0 does
            // not, and a missing adapter makes the count 0, so nothing scrolls.
            viewState?.currentEmailAddress?.let {
                val currentEmailIndex = binding.secondaryAction?.indexOfEmail(it)
                val itemCount = binding.secondaryAction?.itemCount
                if (currentEmailIndex != null && currentEmailIndex > 0 && currentEmailIndex < itemCount ?: 0) {
                    // Posted so the list has been laid out and its child rows have positions; the
                    // target is the list's offset in the scroll content plus that row's offset
                    // inside the list.
                    binding.secondaryList.post {
                        val scrollY = binding.secondaryList.y + binding.secondaryList.getChildAt(currentEmailIndex).y
                        // smoothScrollTo takes whole pixels, so the float position is truncated.
                        binding.scrollView.smoothScrollTo(0, scrollY.toInt())
                    }
                }
            }
        }

}
