/*
 * Wraps a URL list; Keep stops code shrinking from removing or renaming it.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class DataDogTracedUrls (
    val urls: List<String>
)
