/*
 * Shows a one-field email form that requests a password reset and reports the outcome.
 * onCreateView inflates the binding with an empty FormPresenter and wires the save button to
 * onResetClick. onResetClick checks the bound email before submitPasswordReset runs the use case
 * in lifecycleScope. While the call runs, setLoading locks the inputs; success replaces the form
 * with the title text, and failure shows an alert. Resume and pause switch the window's keyboard
 * mode, and resume and stop show, then clear and hide, the host activity's uiHelper.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import usecase.ProfileLookupUseCase
import app.activity.toMainActivity
import app.databinding.TextFormBinding
import logging.Logger
import app.presentation.forms.FormPresenter
import app.util.InputValidator
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tracking.EventTracker

class ResetPasswordFragment : Fragment() {

    /**
     * Assigned in onCreateView; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TextFormBinding

    private val profileLookupUseCase: ProfileLookupUseCase by inject()
    val trackingProvider by inject<EventTracker>()

    /**
     * The tap is tracked before validation, so invalid attempts are counted too.
     */
    private fun onResetClick(view: View) {
        trackingProvider.trackAction(getString(R.string.track_action_password_reset), null)
        // A null viewModel or a null email makes this chain yield null, so the elvis branch shows
        // the invalid-email dialog; otherwise the inner branch yields Unit and the elvis is
        // skipped.
        binding.viewModel?.let {
            it.email?.let { email ->
                if (InputValidator.isValidEmail(email)) submitPasswordReset(email)
                else showInvalidEmailDialog()
            }
        } ?: showInvalidEmailDialog()
    }

    private fun showInvalidEmailDialog() {
        // context?.run skips the dialog when the fragment has no context, and the builder uses
        // that context.
        context?.run {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.alert_reset_password_failed_title)
                .setMessage(R.string.alert_reset_password_invalid_message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)

            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Shows the spinner and disables the button and email field while busy, so the form cannot be
     * resubmitted during the call.
     */
    private fun setLoading(busy: Boolean) {
        if (busy) {
            with(binding) {
                progressBar.visibility = View.VISIBLE
                saveButton.isEnabled = false
                emailLayout.isEnabled = false
            }
        } else {
            with(binding) {
                progressBar.visibility = View.GONE
                saveButton.isEnabled = true
                emailLayout.isEnabled = true
            }
        }
    }

    private fun showResetFailureDialog() {
        context?.run {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.alert_reset_password_failed_title)
                .setMessage(getString(R.string.alert_reset_password_failed_message))
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
            val dialog = builder.create()
            dialog.show()
        }
    }

    private fun submitPasswordReset(emailAddress: String) {
        setLoading(true)
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val result = profileLookupUseCase.resetPassword(emailAddress)
            if (result.isSuccess) {
                Logger.info("Reset Password Successful")
                // On success the loading state is cleared and the form is swapped for titleText,
                // leaving the save button hidden.
                setLoading(false)
                with(binding) {
                    saveButton.visibility = View.GONE
                    emailLayout.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                }
            }
            // The failure path logs the exception message, re-enables the form and shows the
            // failure alert.
            result.exceptionOrNull()?.run {
                Logger.error("Reset Password Failure : $message")
                setLoading(false)
                showResetFailureDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.reset_password_fragment, container, false)
        // The form starts from a presenter built with two empty strings, which onResetClick later
        // reads back through binding.viewModel.
        binding.viewModel =
            FormPresenter("", "")
        binding.saveButton.setOnClickListener {
            onResetClick(it)
        }
        // The screen view is tracked each time the view is created.
        trackingProvider.trackState(getString(R.string.track_state_reset_password),
            null)
        return binding.root
    }

    override fun onPause() {
        // Leaving the screen: go back to panning the window for the keyboard
        activity?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resize the window for the keyboard while this screen is shown
        activity?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // A null result from toMainActivity leaves the uiHelper untouched.
        activity?.toMainActivity()?.let{
            it.uiHelper.setVisibility(View.VISIBLE)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears and hides the uiHelper, undoing the visibility set in onResume.
        activity?.toMainActivity()?.let {
            it.uiHelper.clear()
            it.uiHelper.setVisibility(View.GONE)
        }
    }
}
