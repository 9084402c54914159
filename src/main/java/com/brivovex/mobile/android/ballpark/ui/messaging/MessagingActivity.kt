/*
 * Shows a title-less message screen whose content and behaviour come from a MessageUIViewModel
 * passed in the launch Intent. createIntent stores the model as a parcelable extra, and onCreate
 * reads it back, gives it the injected token provider, email verification repository and event
 * tracker, then lets it bind its own view. finish later notifies that same model.
 */
package com.brivovex.mobile.android.ballpark.ui.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.data.messagemanager.MessageUIViewModel
import org.koin.android.ext.android.inject
import app.ballpark.repository.EmailVerifyRepository
import tracking.EventTracker

class MessagingActivity : Activity() {

    private var viewModel: MessageUIViewModel? = null
    var binding: ViewDataBinding? = null

    // Dependency Injection
    private val emailVerifyRepository: EmailVerifyRepository by inject()
    private val accessTokenProvider: AccessTokenProvider by inject()
    private val trackingProvider: EventTracker by inject()

    companion object {
        private const val EXTRA_CTA_MODEL = "com.brivovex.mobile.android.ballpark.ui.messaging.MODEL"

        fun createIntent(
            context: Context,
            messageUIViewModel: MessageUIViewModel
        ): Intent {
            return Intent(context, MessagingActivity::class.java).apply {
                putExtra(EXTRA_CTA_MODEL, messageUIViewModel)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after the base finish; skipped when no model arrived.
        viewModel?.onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is set, which is why this runs
        // ahead of binding.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        super.onCreate(savedInstanceState)

        val activityViewModel = intent.getParcelableExtra<MessageUIViewModel>(EXTRA_CTA_MODEL)
        // Only parcelable data crosses the Intent, so dependencies are attached here before
        // bindAndSet; without the extra nothing is bound and viewModel stays null.
        activityViewModel?.let {
            it.getAccessToken = accessTokenProvider
            it.emailVerifyRepository = emailVerifyRepository
            it.trackingProvider = trackingProvider
            binding = it.bindAndSet(this)
        }

        viewModel = activityViewModel
    }
}
