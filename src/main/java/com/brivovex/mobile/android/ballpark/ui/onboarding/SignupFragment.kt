/*
 * Runs the signup screen, which is an email, password, name and birth-date form bound to a
 * FormModel, with tappable terms and privacy links. Submitting validates every field. If all of
 * them pass, the form is locked and the details go to AuthViewModel.signUp. Any failure is
 * announced for accessibility instead. Errors coming back from the view model are collected and
 * shown as dialogs, which unlock the form again. The session state handler checks consent and then
 * navigates on to profile setup. onCreateView must run before anything touches binding or
 * signupData, and navigation only works after onViewCreated has stored the NavController.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.AppConfig
import app.databinding.FragmentSignupBinding
import app.presentation.forms.FormModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.UserSession
import tracking.EventTracker
import app.util.InputValidator
import app.util.buildLinkedText
import app.util.navigateIfDirectionExists
import app.viewmodel.AuthViewModel

class SignupFragment : BaseOnboardingFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSignupBinding
    /**
     * The same object set as binding.formData, so checkbox changes written here are visible
     * through the binding as well.
     */
    lateinit var signupData: FormModel
    /**
     * Stays null until onViewCreated, so earlier navigation requests are silently skipped by the
     * safe calls.
     */
    private var navController: NavController? = null

    private val appConfig by inject<AppConfig>()
    private val trackingProvider by inject<EventTracker>()

    // Checks consent for the signed-in user, then continues to profile setup.
    private val stateHandler: (UserSession?) -> Unit = {
        val userId = it?.userId
        val password = binding.formData?.password
        this.checkConsent(userId, password) {
            proceedToProfile()
        }
    }

    /**
     * Hands stateHandler to BaseOnboardingFragment through this override.
     */
    override fun createStateHandler(): (UserSession?) -> Unit = stateHandler

    /**
     * Undoes what a submission set up, hiding termsText and re-enabling the form so the user can
     * retry. The dialog is skipped if the fragment has no context.
     */
    private fun showErrorDialog(errorMessage: String?) {
        binding.termsText.visibility = View.GONE
        setFormEnabled(true)
        context?.let { context ->
            AlertDialog.Builder(context)
                .setTitle(R.string.error_alert_dialog_title)
                .setMessage(errorMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.generic_ok, null)
                .create()
                .show()
        }
    }

    private fun setFormEnabled(isEnabled: Boolean) {
        binding.run {
            submitButton.isEnabled = isEnabled
            loadingBar.isClickable = isEnabled
            rememberCheckBox.isEnabled = isEnabled
            // Re-syncs the checkbox from signupData on every call, so both locking and unlocking
            // leave it showing the stored opt-in value.
            rememberCheckBox.isChecked = signupData.rememberMe
            nameInput.isEnabled = isEnabled
            nameInputLayout.isEnabled = isEnabled
            passwordInput.isEnabled = isEnabled
            cityInputLayout.isEnabled = isEnabled

            // While the form is locked, swapping LinkMovementMethod for ScrollingMovementMethod
            // stops the terms and privacy spans from reacting to taps.
            privacyText.movementMethod = if (isEnabled) {
                LinkMovementMethod.getInstance()
            } else {
                ScrollingMovementMethod.getInstance()
            }
        }
    }

    private val authViewModel: AuthViewModel by viewModel()

    /**
     * Unlocks the form before leaving, so it is usable again if the user navigates back to it.
     */
    private fun proceedToProfile() {
        setFormEnabled(true)
        navController?.let {
            it.navigateIfDirectionExists(OnboardingStyles.createStyle())
        }
    }

    private fun onSignUpClicked() {
        trackingProvider.trackAction(getString(R.string.track_action_sign_up), null)

        binding.formData?.let {
            // Each check is computed separately so every invalid field can be flagged at once, not
            // just the first one found.
            val nameValid = InputValidator.areBothNonBlank(it.firstName, it.lastName)
            val emailValid = InputValidator.isValidEmail(it.email)
            val passwordValid = InputValidator.isValidPassword(it.password)
            val dateValid = InputValidator.isValidDate(
                it.birthMonth,
                it.birthDay,
                it.birthYear
            )

            // Stores each validity flag on formData, which the binding exposes, whether or not the
            // submission goes ahead.
            binding.formData?.nameValid = nameValid
            binding.formData?.emailValid = emailValid
            binding.formData?.passwordValid = passwordValid
            binding.formData?.dateValid = dateValid

            // A request is sent only when all four checks pass. For example, valid names, email
            // and password with an invalid date send nothing and only announce the date error.
            if (nameValid && emailValid && passwordValid && dateValid) {
                // Hides the soft keyboard from whichever view currently has focus, if any, before
                // locking the form.
                activity?.window?.currentFocus?.let { currentFocusedView ->
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        currentFocusedView.windowToken,
                        0
                    )
                }
                // Locks the inputs and shows termsText until an error dialog or proceedToProfile
                // re-enables them.
                setFormEnabled(false)
                binding.termsText.visibility = View.VISIBLE
                // The newsletter opt-in comes from signupData.rememberMe, and the three birth
                // fields are passed as Ints parsed from the form strings.
                authViewModel.signUp(
                    email = it.email,
                    password = it.password,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    commercialEmailsOptIn = signupData.rememberMe,
                    dobYear = it.birthYear.toInt(),
                    dobMonth = it.birthMonth.toInt(),
                    dobDay = it.birthDay.toInt()
                )
            } else {
                // Announce validation errors for accessibility services.
                if (!nameValid) {
                    binding.nameLayout.announceForAccessibility(binding.footerText.text)
                }
                if (!emailValid) {
                    binding.passwordLayout.announceForAccessibility(binding.errorText.text)
                }
                if (!passwordValid) {
                    binding.cityLayout.announceForAccessibility(binding.stateText.text)
                }
                if (!dateValid) {
                    binding.zipLayout.announceForAccessibility(binding.headerText.text)
                }
            }
        }
    }

    /**
     * Listener for rememberCheckBox that stores the choice and tracks a newsletter opt-in or
     * opt-out action.
     */
    private fun onRememberChanged(view: CompoundButton, isChecked: Boolean) {
        signupData.rememberMe = isChecked
        trackingProvider.trackAction(
            if (isChecked) getString(R.string.track_action_newsletter_in) else getString(R.string.track_action_newsletter_out),
            null
        )
    }

    /**
     * Registered in onViewCreated as the click listener of loadingBar.
     */
    private fun onHaveAccountClicked() {
        trackingProvider.trackAction(getString(R.string.track_action_have_account), null)
        navController?.navigate(R.id.nav_onboarding_login)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        trackingProvider.trackState(getString(R.string.track_state_sign_up), null)
        binding = DataBindingUtil.inflate<FragmentSignupBinding>(
            inflater, R.layout.signup_fragment, container, false
        )
        // A fresh model is created each time the view is created, so entered values and the opt-in
        // start blank and false again.
        signupData = FormModel("", "", "", "", false)
        binding.formData = signupData

        // Opens the terms web view destination, passing the title and URL under the bundle keys
        // used by both link spans.
        val termsLinkSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = getString(R.string.terms_of_use)
                val termsOfServiceUrl = appConfig.termsOfServiceUrl
                val bundle = Bundle()
                bundle.putString("ballpark_webview_title_key", title)
                bundle.putString("ballpark_webview_url_key", termsOfServiceUrl)
                navController?.navigate(R.id.nav_onboarding_terms_of_service, bundle)
            }

            // Overriding without calling super keeps the default link styling from being applied,
            // so only the colour is set.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.sea_green)
            }
        }

        // Uses the same destination and bundle keys as the terms span, with the privacy policy
        // title and URL instead.
        val privacyLinkSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = getString(R.string.privacy_policy)
                val privacyPolicyUrl = appConfig.privacyPolicyUrl
                val bundle = Bundle()
                bundle.putString("ballpark_webview_title_key", title)
                bundle.putString("ballpark_webview_url_key", privacyPolicyUrl)
                navController?.navigate(R.id.nav_onboarding_terms_of_service, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.sea_green)
            }
        }

        // The linked text is built only when a context is available. Otherwise privacyText keeps
        // its layout text.
        context?.let {
            binding.privacyText.text = buildLinkedText(it, termsLinkSpan, privacyLinkSpan)
        }
        // Spans in a TextView only receive clicks when a LinkMovementMethod is installed.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        binding.submitButton.setOnClickListener { onSignUpClicked() }
        binding.rememberCheckBox.setOnCheckedChangeListener(this::onRememberChanged)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()
        binding.loadingBar.setOnClickListener { onHaveAccountClicked() }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emitted error message opens its own dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.errors.collect {
                showErrorDialog(it)
            }
        }
    }
}
