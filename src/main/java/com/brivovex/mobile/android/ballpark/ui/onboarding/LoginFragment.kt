/*
 * Runs the login screen of onboarding. It checks the email and password typed into a FormPresenter
 * bound to the layout, then asks the shared AuthViewModel to sign in and disables the screen's
 * controls while it waits. A message from the view model's errors flow hides the progress bar,
 * re-enables the controls and shows a dialog. The session callback given to the base class through
 * createStateHandler passes the username and password to checkConsent, whose completion block
 * re-enables the controls and navigates away. Terms and privacy links in the subtitle both open
 * the same web view destination, each with its own title and URL.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import ui.BackPressHandler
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
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.config.AppConfig
import app.databinding.AbstractFormBinding
import app.presentation.forms.FormPresenter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import session.UserSession
import tracking.EventTracker
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.util.InputValidator
import app.util.buildLinkedText
import app.util.navigateIfDirectionExists
import app.viewmodel.AuthViewModel

class LoginFragment : BaseOnboardingFragment(), BackPressHandler {
    private val appConfig: AppConfig by inject()
    private val trackingProvider : EventTracker by inject()
    private val viewModel: AuthViewModel by sharedViewModel()
    private var navigator: NavController? = null

    /**
     * Gets a session that may be null; its username and the password still held in the bound form
     * go to checkConsent, and the completion block leads to navigateAway.
     */
    private val statusCallback: ((UserSession?) -> Unit) = { userSession ->
        checkConsent(
            userSession?.username,
            binding.viewModel?.password
        ) {
            navigateAway()
        }
    }
    /**
     * Re-enables the controls that were disabled at submit, then navigates only if onViewCreated
     * has already set navigator.
     */
    private fun navigateAway() {
        setLoginEnabled(true)
        navigator?.let {
            it.navigateIfDirectionExists(OnboardingStyles.createStyle())
        }
    }


    /**
     * Returns the same lambda each time, since statusCallback is initialised once per fragment
     * instance.
     */
    override fun createStateHandler() = statusCallback

    /**
     * Assigned in onCreateView; statusCallback and showErrorDialog both read it, so running either
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractFormBinding

    /**
     * The same instance is set as binding.viewModel, and the click handler reads it back through
     * the binding.
     */
    private var loginData: FormPresenter? = null

    /**
    * Enables/disables the whole login experience (login/sign up/forgot password) while session
    * sign-in is in progress.
     */
    private fun setLoginEnabled(enabled: Boolean) {
        with (binding) {
            submitButton.isEnabled = enabled
            helpText.isClickable = enabled
            signUpText.isEnabled = enabled
            forgotPasswordText.isEnabled = enabled
            // the clickable links in the terms text are disabled by switching their movement method
            if (enabled) {
                subtitleText.movementMethod = LinkMovementMethod.getInstance()
            }else {
                subtitleText.movementMethod = ScrollingMovementMethod.getInstance()
            }
            headerText.isClickable = enabled
        }
    }

    /**
     * Called for each message collected from viewModel.errors; re-enabling the controls lets the
     * user try again, and the dialog appears only while a context is available.
     */
    private fun showErrorDialog(message: String) {
        binding.progressBar.visibility = View.GONE
        setLoginEnabled(true)
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder
                .setTitle(R.string.error)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Navigates up only when the host is MainActivity; under any other host this handler does
     * nothing.
     */
    override fun onBackPressed() {
        if (activity is MainActivity) {
            navigator?.navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        trackingProvider.trackState(
            getString(R.string.track_state_login),
            null
        )
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false)


        // Starts with empty strings, so the null checks in the click handler return early only if
        // the form or its fields are later set to null.
        loginData = FormPresenter("", "")
        binding.viewModel = loginData
        binding.submitButton.setOnClickListener { button ->
            val form = binding.viewModel ?: return@setOnClickListener
            val email = form.email ?: return@setOnClickListener
            val password = form.password ?: return@setOnClickListener

            // Both results are written to the form before the early return, so both errors can
            // show at once; for example, a valid email with a blank password sets isEmailValid
            // true and isPasswordValid false and announces only the password label.
            val emailValid = InputValidator.isValidEmail(email)
            val passwordValid = password.isNotBlank()

            form.isEmailValid = emailValid
            form.isPasswordValid = passwordValid

            if (!emailValid || !passwordValid) {
                // announce the validation errors for accessibility
                if (!form.isEmailValid) {
                    binding.emailLayout.announceForAccessibility(binding.emailLabel.text)
                }
                if (!form.isPasswordValid) {
                    binding.passwordLayout.announceForAccessibility(binding.passwordLabel.text)
                }
                return@setOnClickListener
            }

            // hide the keyboard
            activity?.let {
                it.window.currentFocus?.let {
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
            }

            trackingProvider.trackAction(
                getString(R.string.track_action_login),
                null
            )
            // disable the buttons
            setLoginEnabled(false)

            viewModel.signIn(email, password)
        }

        // Records the click, then opens the web view destination with the terms title and the
        // configured URL under two string keys.
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                trackingProvider.trackAction(
                    "Terms and Service Click",
                    null
                )
                val title = getString(R.string.terms_of_use)
                val url = appConfig.termsOfServiceUrl
                val bundle = Bundle()
                bundle.putString("ballpark_webview_title_key", title)
                bundle.putString("ballpark_webview_url_key", url)
                navigator?.navigate(R.id.action_login_to_terms_of_service, bundle)

            }

            // Not calling super means the span only recolours the link text and skips the default
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.light_grey)
            }
        }

        // Works like the terms span but uses the privacy title and URL, reuses the
        // terms-of-service action and records no tracking event.
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = getString(R.string.privacy_policy)
                val url = appConfig.privacyPolicyUrl
                val bundle = Bundle()
                bundle.putString("ballpark_webview_title_key", title)
                bundle.putString("ballpark_webview_url_key", url)

                navigator?.navigate(R.id.action_login_to_terms_of_service, bundle)

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.light_grey)
            }
        }


        // Without a context the subtitle keeps the text from the layout, although the movement
        // method below is still set.
        context?.let {
            binding.subtitleText.text = buildLinkedText(
                it, // context
                termsClickableSpan,
                privacyClickableSpan
            )
        }

        // Lets the spans receive clicks; setLoginEnabled switches this back and forth later.
        binding.subtitleText?.movementMethod = LinkMovementMethod.getInstance()
        binding.data = viewModel


        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errors.collect {
                showErrorDialog(it)
            }
        }

        // Lets the binding observe lifecycle-aware data used by the layout expressions, including
        // the shared view model set as data.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every navigation call goes through navigator?., so any that happen before this
        // assignment are skipped.
        navigator = Navigation.findNavController(view)

        // These listeners are set only once navigator exists; setLoginEnabled turns their
        // clickability on and off during sign-in.
        binding.helpText?.setOnClickListener { navigator?.navigate(R.id.action_login_to_register_help) }
        binding.headerText?.setOnClickListener { navigator?.navigate(R.id.action_login_to_register_support) }

    }

}
