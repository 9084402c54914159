/*
 * Pairs a Joda-Time start date with a refreshServer flag in one immutable value.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
data class BoxOfficeRequestModel(
        val startDate: DateTime,
        val refreshServer: Boolean
)
