package com.brivovex.mobile.android.ballpark.persistence.entity.firestoreauth

import androidx.annotation.Keep

/**
 * The inbox service's answer to a Firestore auth request: the custom token the app signs in to
 * Firebase with.
 */
@Keep
data class FirestoreAuthResponse(val token: String = "")
