/*
 * Immutable first and last name pair, either of which may be null.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep

@Keep
data class Profile(
        val firstName: String?,
        val lastName: String?
)
