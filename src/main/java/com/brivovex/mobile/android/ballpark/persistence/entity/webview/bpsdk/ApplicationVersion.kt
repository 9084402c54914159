/*
 * Describes app version, OS name, running Android release and web container; each has a default
 * that callers may override.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.webview.bpsdk

import android.os.Build
import androidx.annotation.Keep

@Keep
data class ApplicationVersion(
    var version: Int = 10700984,
    val os: String = "Android",
    var osVersion: String = Build.VERSION.RELEASE,
    val webContainer: String = "wkwebview")
