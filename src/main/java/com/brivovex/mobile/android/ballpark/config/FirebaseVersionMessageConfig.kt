package com.brivovex.mobile.android.ballpark.config

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The version rules of the remote config (key "version_rules", JSON): below [minimumVersion] the app must be
 * upgraded (forced dialog), below [latestVersion] an upgrade is suggested, and on [whatsNewVersion] the
 * what's-new dialog is shown once. Each dialog shows its list of contents in order.
 */
@Keep
data class FirebaseVersionMessageConfig(
    val minimumVersion: String? = null,
    val latestVersion: String? = null,
    val whatsNewVersion: String? = null,
    val suggestUpgradeMessage: List<VersionDialogContent>? = null,
    val whatsNewMessage: List<VersionDialogContent>? = null,
    val forceUpgradeMessage: List<VersionDialogContent>? = null,
) : Serializable {

    /** One text or button of a dialog; a button's action is "dismiss" or a URI to open. */
    @Keep
    data class VersionDialogContent(
        val action: String? = null,
        val content: String? = null,
        val type: VersionRulesContentType? = null,
    ) : Serializable
}
