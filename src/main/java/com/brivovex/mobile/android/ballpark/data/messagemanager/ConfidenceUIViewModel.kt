/*
 * Holds the text of a two-screen email confidence flow and carries it through a Parcel. The
 * factory builds the second screen, then the first screen pointing at it, replacing resource
 * default strings with any content from the template config. Binding to the next screen sends a
 * verification email in the background, and skipping tracks the tap and closes the activity.
 */
package com.brivovex.mobile.android.ballpark.data.messagemanager

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.ui.messaging.MessagingActivity
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One screen of the flow: nextScreenViewModel links to the following screen, and cornerButtonTitle
 * stays null when the config gives no nav button.
 */
@Keep
data class ConfidenceUIViewModel(
    override val templateType: MessageConfigTemplateType,
    val email: String,
    val title: String,
    val subTitle: String,
    val message: String,
    val primaryButtonTitle: String,
    val cornerButtonTitle: String?,
    val isFirstScreen: Boolean = true,
    val nextScreenViewModel: ConfidenceUIViewModel? = null,
    val onFinish: (MessageUIViewModel) -> Unit = {}) : MessageUIViewModel(templateType) {

    override fun bindToNextScreen(activity: MessagingActivity) {
        super.bindToNextScreen(activity)
        // Send the verification email
        CoroutineScope(Dispatchers.IO).launch {
            // Only the token string is kept, and a failed token lookup does not stop the verify
            // request for email.
            val accessToken = getAccessToken.getAccessToken().map { it.token }.getOrElse { "" }
            emailVerifyRepository.triggerEmailVerify(accessToken, email)
        }
    }

    // Tracks the skip before finishing, so the event is recorded as the screen closes.
    fun skipButtonClicked(activity: MessagingActivity) {
        trackingProvider.trackAction(activity.getString(R.string.email_verify_confidence_model_skip))
        activity.finish()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfidenceUIViewModel> = object :
            Parcelable.Creator<ConfidenceUIViewModel> {
            // Reads fields in the exact order writeToParcel wrote them. A 1 flag means a nested
            // screen follows inline and is read recursively, and a null or non-Serializable
            // callback comes back as a no-op.
            override fun createFromParcel(parcel: Parcel) =
                ConfidenceUIViewModel(MessageConfigTemplateType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
                    (parcel.readSerializable() as? (MessageUIViewModel) -> Unit) ?: {})

            override fun newArray(size: Int) = arrayOfNulls<ConfidenceUIViewModel>(size)
        }

        fun create(resources: Resources,
                   currentScreen: TemplateMessageConfig.Screen?,
                   email: String,
                   nextScreen: ConfidenceUIViewModel? = null,
                   onFinish: (MessageUIViewModel) -> Unit = {}) : ConfidenceUIViewModel {
            // A screen counts as first only when it has a next screen, so the two-screen factory
            // yields true, then false.
            val isFirstScreen = nextScreen != null
            var titleText = resources.getString(R.string.confidence_title)
            var subTitleText = resources.getString(R.string.confidence_subtitle)
            var messageText = resources.getString(R.string.confidence_message)
            var buttonTitle = resources.getString(R.string.confidence_primary_button)
            var navBarText: String? = null

            // Each element with non-null content replaces the default for its type. A later
            // element of the same type wins, and other types are ignored.
            currentScreen?.uiElements?.forEach { element ->
                when (element.type) {
                    UIElementType.TITLE -> {
                        element.content?.let {
                            titleText = it
                        }
                    }
                    UIElementType.SUBTITLE -> {
                        element.content?.let {
                            subTitleText = it
                        }
                    }
                    UIElementType.MESSAGE -> {
                        element.content?.let {
                            messageText = it
                        }
                    }
                    UIElementType.BUTTON -> {
                        element.content?.let {
                            buttonTitle = it
                        }
                    }
                    UIElementType.NAV_BUTTON -> {
                        element.content?.let {
                            navBarText = it
                        }
                    }
                    else -> Unit
                }
            }
            // Example: subtitle "Sent to %@" with email E becomes "Sent to E" on the first screen,
            // while the second screen keeps its text unchanged.
            if(isFirstScreen) {
                subTitleText = subTitleText.replace("%@", email)
            }

            return ConfidenceUIViewModel(MessageConfigTemplateType.CONFIDENCE,
                email,
                titleText,
                subTitleText,
                messageText,
                buttonTitle,
                navBarText,
                isFirstScreen,
                nextScreen,
                onFinish)
        }

        fun create(config: TemplateMessageConfig?,
                    email: String,
                    resources: Resources,
                    onFinish: (MessageUIViewModel) -> Unit): ConfidenceUIViewModel {
            // The second screen comes from the last config screen and the first from the first
            // config screen. With one config screen both read the same element, and with no config
            // both use the resource defaults.
            val secondScreen = create(resources, config?.screens?.lastOrNull(), email)
            return create(resources, config?.screens?.firstOrNull(), email, secondScreen, onFinish)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateType.name)
        dest.writeString(email)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(message)
        dest.writeString(primaryButtonTitle)
        dest.writeString(cornerButtonTitle)
        dest.writeInt(if (isFirstScreen) 1 else 0)
        // A 0 or 1 flag tells CREATOR whether a nested screen follows, and that screen is written
        // into the same parcel right after the flag.
        if (nextScreenViewModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextScreenViewModel.writeToParcel(dest, flags)
        }
        // A callback that is not Serializable is written as null.
        dest.writeSerializable(onFinish as? Serializable)
    }
}
