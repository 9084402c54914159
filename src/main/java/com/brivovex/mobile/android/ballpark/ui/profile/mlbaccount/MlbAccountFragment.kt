/*
 * Shows the user's verified and pending email addresses and lets them add an address, resend a
 * verification email or remove an address, with analytics and dialogs for each outcome. Each
 * resend, add or remove action reads the current user data from UserManager, clears pendingRefresh
 * and hands both to the activity-scoped EmailVerificationViewModel. The view model answers through
 * a LiveData view state, which renderViewState compares with the cached previous state. It then
 * routes by loading state to handlers that fill the two list adapters, show dialogs and disable
 * resend links. Once a success or error has been rendered, pendingRefresh is true and the view
 * model is told the service call is complete. Lifecycle callbacks switch the window's soft-input
 * mode, reset the email entry field and release the adapters.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.mlbaccount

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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.okta.OktaUtils
import com.brivovex.mobile.android.ballpark.viewstate.EmailVerificationViewState
import analytics.Analytics
import databinding.MlbAccountBinding
import email.EmailListAdapter
import email.EmailListItem
import email.EmailNavigationActions
import email.OnEmailItemClickListener
import email.OnResendClickListener
import extensions.ActivityUtils
import logging.Logger
import org.koin.android.ext.android.inject
import settings.SdkSettings
import state.EmailServiceCallType
import state.LoadingState
import user.SessionHelper
import user.UserManager
import util.EmailValidator
import util.NavigationHelper
import viewmodel.EmailVerificationViewModel

class MlbAccountFragment : Fragment() {

    /**
     * Filled in by appComponent.inject in onCreateView, which must run before the
     * ViewModelProvider below reads this factory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Filled in by the same injection call as viewModelFactory; every lookup of user data and
     * every logout goes through it.
     */
    lateinit var userManager: UserManager
    lateinit var sessionHelper: SessionHelper

    private lateinit var emailVerificationViewModel: EmailVerificationViewModel

    /**
     * The last state passed to renderViewState; it is used to skip repeated states and to supply
     * the previous loading state to the handlers.
     */
    private var viewState: EmailVerificationViewState? = null

    private lateinit var verifiedListAdapter: EmailListAdapter
    private lateinit var pendingListAdapter: EmailListAdapter

    private lateinit var binding: MlbAccountBinding

    /**
     * Set to false just before each service call starts and to true by the success, error and
     * already-verified handlers; while true, every render ends the current service call on the
     * view model.
     */
    private var pendingRefresh = false

    /**
     * Resolved lazily by Koin on first access, which happens in onResume.
     */
    val sessionViewModel: SdkSettings by inject()

    private fun setupListAdapters() {
        // verified email adapter
        verifiedListAdapter = EmailListAdapter(emailVerificationViewModel)
        // The binding holds this adapter too, and updateResendVisibility reads it back through the
        // binding.
        binding.setVerifiedListAdapter(verifiedListAdapter)
        verifiedListAdapter.setOnItemClickListener(object :
            OnEmailItemClickListener {
            override fun onEmailItemClick(listItemData: EmailListItem) {
                val contextData = R.string.removeEmail
                // The tap is tracked before the confirmation dialog opens, so it is recorded even
                // if the user then cancels.
                trackEmailStatus(R.string.unverifyComplete, contextData)
                showRemoveEmailDialog(listItemData, contextData)
            }
        })

        // pending verification email adapter
        pendingListAdapter = EmailListAdapter(emailVerificationViewModel)
        binding.setPendingListAdapter(pendingListAdapter)
        pendingListAdapter.setResendClickListener(object :
            OnResendClickListener {
            override fun onResendClick(listItemData: EmailListItem, resendView: View) {
                // observeOnce takes a single user-data value, so a later change to the user data
                // does not send the resend again.
                userManager.getUserData().observeOnce(viewLifecycleOwner) { userData ->
                    pendingRefresh = false
                    emailVerificationViewModel.triggerEmailResend(
                        listItemData.email,
                        userData, resendView as? AppCompatTextView
                    )
                }
            }
        })
        pendingListAdapter.setOnItemClickListener(object :
            OnEmailItemClickListener {
            override fun onEmailItemClick(listItemData: EmailListItem) {
                val contextData = R.string.removePending
                trackEmailStatus(R.string.unverifyComplete, contextData)
                showRemoveEmailDialog(listItemData, contextData)
            }
        })
    }

    private fun setupClickListeners() {
        binding.viewPrivilegedUsers.setOnClickListener {
            Analytics.shared.trackActionWithStatsHub(getString(R.string.track_action_ticket_info))
            // Navigation needs the activity's nav host, so nothing happens when the fragment is
            // not attached to an activity of the expected type.
            activity?.let { ActivityUtils.getAsActivity(it) }?.let { mainActivity ->
                val navController = Navigation.findNavController(
                    mainActivity,
                    R.id.navHostFragment
                )
                NavigationHelper.navigate(navController, EmailNavigationActions.emailListAdmin())
            }
        }

        binding.addEmail.setOnClickListener {
            Analytics.shared.trackScreenWithStatsHub(
                getString(R.string.track_state_email_verify_add_another), null)
            // The previous call type is cleared so that a stale result is not rendered against the
            // new entry.
            emailVerificationViewModel.clearServiceCallType()
            resetEmailInput(true)
            // Each tap registers one more text watcher and replaces the editor action listener on
            // the input.
            setupEmailInputListeners()
        }

        binding.resendAccountEmail.setOnClickListener {
            userManager.getUserData().observeOnce(viewLifecycleOwner) { userData ->
                pendingRefresh = false
                // The address is taken from the addEmailText view, and this button's own view is
                // passed for later disabling.
                emailVerificationViewModel.triggerEmailResend(
                    binding.addEmailText.text as String,
                    userData, binding.resendAccountEmail as? AppCompatTextView
                )
            }
        }

        binding.cancelButton.setOnClickListener {
            resetEmailInput(false)
            // Read before cancelEmailEntry runs, so it reflects whether a call was in progress
            // before the cancel; the cancel is tracked only when none was.
            val resetState = !emailVerificationViewModel.getIsServiceCallInProgress()
            // add this to reset any remaining events
            emailVerificationViewModel.cancelEmailEntry()
            if (resetState) {
                trackEmailStatus(R.string.trackCancelAdd, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inject dependencies and obtain the view model
        val activity = activity?.let { ActivityUtils.getAsActivity(it) }
        // If there is no activity of the expected type, injection and view model setup are skipped
        // entirely.
        activity?.run {
            ActivityUtils.getMainApplication(this).appComponent.inject(this@MlbAccountFragment)
            // Scoped to the activity, so the view model and its state outlive this fragment's view
            // and are shared with other fragments of the same activity.
            emailVerificationViewModel = ViewModelProvider(this, this@MlbAccountFragment.viewModelFactory)
                .get(EmailVerificationViewModel::class.java)
            // LiveData delivers only once the view lifecycle is started, so renderViewState does
            // not run before the binding below has been inflated.
            observeViewState(emailVerificationViewModel)
        }

        // inflate view
        binding = DataBindingUtil.inflate(inflater, R.layout.mlb_account_fragment, container, false)
        // Lets LiveData-backed expressions in the layout update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // set the binding viewModel
        binding.setViewModel(emailVerificationViewModel)
        // setup the list adapters
        setupListAdapters()
        // setup click listeners
        setupClickListeners()
        // setup session
        loadOktaSession()
        // finish setup
        setupListLayoutListener()
        Analytics.shared.trackScreenWithStatsHub(getString(R.string.track_state_profile_emails), null)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapters are created only in onCreateView, so the checks guard against destruction
        // before a view was ever made.
        if (::pendingListAdapter.isInitialized) {
            pendingListAdapter.destroy()
        }
        if (::verifiedListAdapter.isInitialized) {
            verifiedListAdapter.destroy()
        }
    }

    /**
     * Pan mode is restored when leaving and resize mode is set in onResume, so only this screen
     * resizes around the keyboard.
     */
    override fun onPause() {
        // reset the soft mode
        activity?.let { activity ->
            ActivityUtils.getAsActivity(activity)?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        // Closes any open email entry and hides the keyboard before the fragment goes to the
        // background.
        resetEmailInput(false)
        // add this to reset any remaining service call types
        emailVerificationViewModel.clearServiceCallType()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            ActivityUtils.getAsActivity(activity)?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        sessionViewModel.updateResumedState(true)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The title is set again on every view-state restore, such as after a configuration
        // change.
        activity?.let { ActivityUtils.getAsActivity(it) }?.let { mainActivity ->
            mainActivity.uiHelper.setActionBarTitle(
                    mainActivity.resources.getString(R.string.my_mlb_account))
        }
    }

    /**
     * Keeps the email container scrolled to the top on every layout pass until either list has at
     * least one item; after that layout pass the listener removes itself.
     */
    private fun setupListLayoutListener() {
        binding.verifiedEmailsContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (pendingListAdapter.itemCount > 0 ||
                    verifiedListAdapter.itemCount > 0
                ) {
                    binding.verifiedEmailsContainer.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
                binding.verifiedEmailsContainer.fullScroll(View.FOCUS_UP)
            }
        })
    }

    private fun loadOktaSession() {
        // This observer stays registered for the view's lifetime, so every new user-data value
        // reloads the session. An expired token is skipped without action, and a user who should
        // be logged out is logged out.
        userManager.getUserData().observe(viewLifecycleOwner) { userData ->
            if (OktaUtils.isAccessTokenExpired(userData)) {
                return@observe
            } else if (OktaUtils.shouldLogoutUser(userData)) {
                userManager.logout()
                return@observe
            }
            pendingRefresh = false
            emailVerificationViewModel.loadUserSession(userData)
        }
    }

    private fun loadEmailsForCallType(callType: EmailServiceCallType) {
        // Same token and logout checks as loadOktaSession, but fetches only the lists for the
        // given call type; the observer also stays registered and fetches again on each new
        // user-data value.
        userManager.getUserData().observe(viewLifecycleOwner) { userData ->
            if (OktaUtils.isAccessTokenExpired(userData)) {
                return@observe
            } else if (OktaUtils.shouldLogoutUser(userData)) {
                userManager.logout()
                return@observe
            }
            pendingRefresh = false
            emailVerificationViewModel.getEmailsForCallType(callType, userData)
        }
    }

    private fun observeViewState(emailVerificationViewModel: EmailVerificationViewModel) {
        emailVerificationViewModel.getViewState().observe(viewLifecycleOwner) { viewState ->
            renderViewState(viewState)
        }
    }

    private fun renderViewState(viewState: EmailVerificationViewState) {
        // Captured before the cache is replaced, so the handlers can tell whether the state just
        // left LOADING.
        val oldLoadingState = this.viewState?.loadingState

        // A state equal to the cached one is ignored, so a re-delivered value does not show its
        // dialogs twice.
        if (viewState == this.viewState) return
        when (viewState.loadingState) {
            LoadingState.EMPTY -> Logger.debug("View State is empty")
            LoadingState.LOADING -> Logger.debug("View State is loading")
            LoadingState.SUCCESS -> handleSuccess(viewState, oldLoadingState)
            LoadingState.ERROR -> handleError(viewState, oldLoadingState)
            LoadingState.ERROR_ALREADY_VERIFIED -> handleAlreadyVerified(viewState, oldLoadingState)
            else -> { }
        }

        // update our viewState to cache it
        this.viewState = viewState
        // apply binding updates
        binding.setViewState(viewState)
        binding.executePendingBindings()

        // if we have a pending refresh, end the current service call
        if (pendingRefresh) {
            // Example: a resend clears pendingRefresh, LOADING leaves it false, then SUCCESS sets
            // it true and this line ends the call after the dialog is shown.
            emailVerificationViewModel.completeServiceCall()
        }
    }

    private fun handleAlreadyVerified(viewState: EmailVerificationViewState, oldLoadingState: LoadingState?) {
        Logger.debug("View State is error already verified")
        // Marks the call as finished so that renderViewState completes it on the view model.
        pendingRefresh = true

        // only show the dialog when coming from a loading state
        if (oldLoadingState == LoadingState.LOADING) {
            showAlreadyVerifiedDialog()
        }
        // The resend link is disabled whether or not the dialog was shown.
        viewState.textViewToUpdate?.let { disableResendLink(it) }
    }

    private fun handleError(viewState: EmailVerificationViewState, oldLoadingState: LoadingState?) {
        Logger.debug("View State is error")
        pendingRefresh = true

        // only show the error dialog when coming from a loading state
        if (oldLoadingState == LoadingState.LOADING) {
            // Only the list, resend and remove call types have an error dialog; errors from any
            // other call type show nothing.
            when (viewState.currentServiceCallType) {
                EmailServiceCallType.VERIFICATION_EMAIL_LIST -> showVerificationEmailListDialog()
                EmailServiceCallType.TRIGGER_EMAIL_RESEND -> showResendErrorDialog()
                EmailServiceCallType.REMOVE_EMAIL_VIA_UNVERIFY -> showRemoveErrorDialog()
                else -> { }
            }
        }
    }

    private fun handleSuccess(viewState: EmailVerificationViewState, oldLoadingState: LoadingState?) {
        Logger.debug("View State is success")
        pendingRefresh = true
        when (viewState.currentServiceCallType) {
            EmailServiceCallType.VERIFICATION_EMAIL_LIST -> {
                // A list load replaces the contents of both adapters from the same state.
                verifiedListAdapter.setData(viewState.verifiedEmails)

                pendingListAdapter.setData(viewState.pendingEmails)
            }
            EmailServiceCallType.TRIGGER_EMAIL_RESEND -> {
                // The confirmation dialog and analytics fire only on the LOADING to SUCCESS
                // transition, while the link is disabled on every success render of a resend.
                if (oldLoadingState == LoadingState.LOADING) {
                    showVerificationSentDialog()
                    Analytics.shared.trackActionWithStatsHub(
                        getString(R.string.track_action_email_verify_add_another), null)
                }
                viewState.textViewToUpdate?.let { disableResendLink(it) }
            }
            else -> { }
        }
    }

    private fun disableResendLink(textView: AppCompatTextView) {
        // Changes the link's text and style and makes it unclickable, then may scroll the
        // container to the pending entry.
        textView.text = getString(R.string.resentEmail)
        textView.isClickable = false
        TextViewCompat.setTextAppearance(textView, R.style.H4_96)
        updateResendVisibility()
    }

    private fun showVerificationEmailListDialog() {
        context?.let {
            AlertDialog.Builder(it, R.style.Alert_Dialog_Theme)
                .setMessage(getString(R.string.loadingEmailListError))
                .setTitle(R.string.loadingEmailListErrorTitle)
                .setCancelable(true)
                .setPositiveButton(R.string.retryLink) { _, _ ->
                    loadEmailsForCallType(
                        EmailServiceCallType.VERIFICATION_EMAIL_LIST
                    )
                }
                .setNegativeButton(R.string.ok) { dialog, _ ->
                    dialog.cancel()
                }
                .create()
                .show()
        }
    }

    private fun showVerificationSentDialog() {
        context?.let {
            AlertDialog.Builder(it, R.style.Alert_Dialog_Theme)
                .setMessage(
                    String.format(
                        getString(R.string.verification_sent_body),
                        viewState?.emailToVerify
                    )
                )
                .setTitle(R.string.thankYou)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.cancel()
                }
                .create()
                .show()
        }
    }

    private fun showAlreadyVerifiedDialog() {
        context?.let {
            AlertDialog.Builder(it, R.style.Alert_Dialog_Theme)
                .setMessage(
                    String.format(
                        getString(R.string.verification_already_err_body),
                        viewState?.currentEmailAddress
                    )
                )
                .setTitle(R.string.emailAlreadyVerified)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ ->
                    // reload the session
                    loadOktaSession()
                }
                .create()
                .show()
        }
    }

    private fun showRemoveErrorDialog() {
        context?.let {
            AlertDialog.Builder(it, R.style.Alert_Dialog_Theme)
                .setMessage(
                    String.format(
                        getString(R.string.remove_email_error_message),
                        viewState?.currentEmailAddress
                    )
                )
                .setTitle(R.string.removeEmailServiceError)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.cancel()
                }
                .create()
                .show()
        }
    }

    /** Hands the next value to [action] once, then stops observing. */
    private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, action: (T) -> Unit) {
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                // The observer is removed before action runs, so a new value emitted while the
                // action is running is not delivered to it again.
                removeObserver(this)
                action(value)
            }
        })
    }

    /**
     * The context id is the status string used by trackEmailStatus, either removeEmail or
     * removePending, or null to send no context data.
     */
    private fun showRemoveEmailDialog(listItemData: EmailListItem, trackContextDataStrId: Int?) {
        context?.let {
            AlertDialog.Builder(it, R.style.Alert_Dialog_Theme)
                .setMessage(
                    String.format(getString(R.string.verification_remove_body),
                        listItemData.email,
                        binding.addEmailText.text))
                .setTitle(R.string.removeEmailModalTitle)
                .setCancelable(true)
                .setPositiveButton(R.string.remove) { _, _ ->
                    trackEmailStatus(R.string.trackEmailConfirmedUnverification, trackContextDataStrId)
                    // The removal runs only after the user confirms, and takes a single user-data
                    // value.
                    userManager.getUserData().observeOnce(viewLifecycleOwner) { userData ->
                        pendingRefresh = false
                        emailVerificationViewModel.removeEmail(listItemData.email, userData)
                    }
                }
                .setNegativeButton(R.string.cancelLink) { dialog, _ ->
                    trackEmailStatus(R.string.trackEmailCancelledUnverification, trackContextDataStrId)
                    dialog.cancel()
                }
                .create()
                .show()
        }
    }

    private fun showResendErrorDialog() {
        context?.let {
            AlertDialog.Builder(it, R.style.Alert_Dialog_Theme)
                .setMessage(getString(R.string.resendEmailError))
                .setTitle(R.string.emailAlreadyVerified)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.cancel()
                }
                .create()
                .show()
        }
    }

    private fun setupEmailInputListeners() {
        // Shows verifySend only while the text is a valid email, and shows an inline error
        // otherwise; this check runs on every keystroke.
        binding.newEmailInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (EmailValidator.isValidEmail(s.toString())) {
                    binding.newEmailInput.isErrorEnabled = false
                    binding.verifySend.visibility = View.VISIBLE
                } else {
                    binding.newEmailInput.error = getString(R.string.emailChangeEntryInvalidEmail)
                    binding.newEmailInput.isErrorEnabled = true
                    binding.verifySend.visibility = View.GONE
                }
            }
        })
        // The send is triggered by either a hardware Enter key event or the keyboard's Done
        // action, and only for a valid address.
        binding.emailInputTextInput.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                val currentInput = v?.text.toString()
                if (EmailValidator.isValidEmail(currentInput)) {
                    userManager.getUserData().observeOnce(viewLifecycleOwner) { userData ->
                        pendingRefresh = false
                        // The entry is hidden and the keyboard closed before the request, and a
                        // null view is passed because there is no resend link to disable.
                        resetEmailInput(false)
                        emailVerificationViewModel.triggerEmailResend(currentInput,
                            userData,
                            null)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the system's default handling of the
            // action still runs.
            return@setOnEditorActionListener false
        }
    }

    /**
     * True opens the entry field and hides the action bar buttons, while false does the reverse
     * and hides the keyboard. Both cases clear the text and error and show verifySend again.
     */
    private fun resetEmailInput(showInput: Boolean) {
        binding.newEmailInput.isErrorEnabled = false
        binding.newEmailInput.error = null
        binding.emailInputTextInput.text?.clear()
        binding.verifySend.visibility = View.VISIBLE

        if (showInput) {
            binding.actionBarButtonContainer.visibility = View.GONE
            binding.newEmailInput.visibility = View.VISIBLE
            binding.emailInputTextInput.visibility = View.VISIBLE
        } else {
            binding.actionBarButtonContainer.visibility = View.VISIBLE
            binding.newEmailInput.visibility = View.GONE
            binding.emailInputTextInput.visibility = View.GONE
            hideKeyboard()
        }
    }

    private fun updateResendVisibility() {
        // Runs only when the state has a current address; it is looked up in the pending adapter
        // held by the binding.
        viewState?.currentEmailAddress?.let { emailToLookup ->
            val indexOfListing = binding.pendingListAdapter?.getIndexOfEmail(emailToLookup)
            val itemCount = binding.pendingListAdapter?.itemCount
            // Scrolls only for an index from 1 to itemCount minus 1; for example, with 3 items an
            // index of 2 scrolls and an index of 0 does not.
            if (indexOfListing != null && indexOfListing > 0 && indexOfListing < (itemCount ?: 0)) {
                val finalYValue = indexOfListing
                // Posted so that the child's position is read after the next layout pass.
                binding.pendingList.post {
                    val listScrollTop = binding.pendingList.y
                    val childY = binding.pendingList.getChildAt(finalYValue).y
                    val yToScrollTo: Float = listScrollTop + childY // get y value + child y coordinate
                    binding.verifiedEmailsContainer.smoothScrollTo(0, yToScrollTo.toInt())
                }
            }
        }
    }

    /**
     * The context map is built only when a context id is given, and otherwise null is sent with
     * the action name.
     */
    private fun trackEmailStatus(actionStrId: Int, contextDataStrId: Int?) {
        Analytics.shared.trackActionWithStatsHub(getString(actionStrId),
            contextDataStrId?.let {
                HashMap<String, String>().apply {
                    put(getString(R.string.track_key_email_status), getString(it))
                }
            })
    }

    /**
     * Uses the window token of the binding's root view, so it needs a view to exist, and does
     * nothing when the fragment has no context.
     */
    fun hideKeyboard() {
        // hide the virtual keyboard
        context?.let { context ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
    }
}
