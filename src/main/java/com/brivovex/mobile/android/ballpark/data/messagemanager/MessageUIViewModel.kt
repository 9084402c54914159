/*
 * Drives the messaging screen for a template type. bindAndSet inflates the layout into the
 * activity, binds this object when it is a ConfidenceUIViewModel, starts the loader animation and
 * tracks the state. bindToNextScreen swaps in the next screen's view model, and onFinish passes
 * this object to the callback. The injected fields must be set before the first two run, since
 * both read trackingProvider. Only the template type goes into a parcel.
 */
package com.brivovex.mobile.android.ballpark.data.messagemanager

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import auth.AccessTokenProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.ui.messaging.MessagingActivity
import app.databinding.MessagingConfidenceBinding
import javax.inject.Inject
import app.ballpark.repository.EmailVerifyRepository
import tracking.EventTracker

open class MessageUIViewModel(
    open val templateType: MessageConfigTemplateType
) : Parcelable {
    @Inject
    lateinit var emailVerifyRepository: EmailVerifyRepository

    @Inject
    lateinit var getAccessToken: AccessTokenProvider

    @Inject
    lateinit var trackingProvider: EventTracker

    /*
     Inflates the layout for the template type into the activity and sets the initial view model.
     */
    fun bindAndSet(activity: MessagingActivity): ViewDataBinding {
        return when (templateType) {
            MessageConfigTemplateType.CONFIDENCE -> {
                val binding: MessagingConfidenceBinding =
                    DataBindingUtil.setContentView(activity, R.layout.confidence_view)
                // A plain MessageUIViewModel, such as one rebuilt from a parcel, casts to null and
                // leaves the layout's view model unset.
                binding.viewModel = this as? ConfidenceUIViewModel
                binding.activity = activity
                // The listener makes the loader GIF play once instead of looping.
                Glide.with(activity).load(R.drawable.horizontal_loader)
                     .listener(AnimatedDrawableListener()).into(binding.icon)
                trackingProvider.trackState(
                    activity.getString(R.string.verify_confidence_model_tix)
                )
                binding
            }
        }
    }

    /**
     * Replaces the view model on the activity's current binding with the next screen's view model.
     */
    open fun bindToNextScreen(activity: MessagingActivity) {
        when (templateType) {
            MessageConfigTemplateType.CONFIDENCE -> {
                // Returns before tracking anything when this is not a ConfidenceUIViewModel or has
                // no next screen.
                val confidenceViewModel = (this as? ConfidenceUIViewModel)
                    ?.nextScreenViewModel ?: return
                // If the activity's binding is another type, the view model is left as is but both
                // events are still tracked.
                val binding = activity.binding as? MessagingConfidenceBinding
                binding?.viewModel = confidenceViewModel
                trackingProvider.trackAction(activity.getString(R.string.verify_confidence_model_click))
                trackingProvider.trackState(activity.getString(R.string.verify_confidence_model_sent))
            }
        }
    }

    fun onFinish() {
        when (templateType) {
            MessageConfigTemplateType.CONFIDENCE -> {
                // A null callback is skipped by the safe call.
                when (val viewModel = this as? ConfidenceUIViewModel) {
                    null -> return
                    else -> viewModel.onFinish?.invoke(this)
                }

            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Injected fields and subclass state are not written.
        parcel.writeString(templateType.name)
    }

    companion object CREATOR : Parcelable.Creator<MessageUIViewModel> {
        override fun createFromParcel(parcel: Parcel): MessageUIViewModel {
            // The result is always the base class with uninjected fields, and valueOf throws on an
            // unknown name.
            return MessageUIViewModel(MessageConfigTemplateType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MessageUIViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
