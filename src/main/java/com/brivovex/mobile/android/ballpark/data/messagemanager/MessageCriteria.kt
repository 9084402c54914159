package com.brivovex.mobile.android.ballpark.data.messagemanager

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.config.FirebaseVersionMessageConfig
import com.brivovex.mobile.android.ballpark.persistence.EmailVerifyResponse
import com.brivovex.mobile.android.ballpark.viewmodel.ConfidenceVerificationState

/*
   Represents the information needed to decide if a message should be displayed
 */
@Keep
data class MessageCriteria(
    val launchedViaDeepLink: Boolean? = null,
    val firebaseVersionMessageConfig: FirebaseVersionMessageConfig? = null,
    val templateMessageConfig: TemplateMessageConfig? = null,
    val emailVerification: EmailVerifyResponse? = null,
    val confidenceVerificationState: ConfidenceVerificationState? = null,
)
