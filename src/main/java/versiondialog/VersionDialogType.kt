package versiondialog

import android.content.Context
import android.preference.PreferenceManager
import com.brivovex.mobile.android.ballpark.config.FirebaseVersionMessageConfig
import org.koin.core.context.GlobalContext

/** Which version dialog the rules call for: suggested upgrade, what's new, or forced upgrade. */
enum class VersionDialogType {
    SUGGESTED,
    NEW,
    FORCED;

    /** Records that this dialog was shown, so a suggested upgrade or what's new shows once per version. */
    fun finishShowingDialog(config: FirebaseVersionMessageConfig) {
        val version = when (this) {
            SUGGESTED -> config.latestVersion
            NEW -> config.whatsNewVersion
            FORCED -> return
        } ?: return
        PreferenceManager.getDefaultSharedPreferences(GlobalContext.get().get<Context>()).edit()
            .putString(shownKey(this), version)
            .apply()
    }

    companion object {
        private fun shownKey(type: VersionDialogType) = "version_dialog_shown_${type.name.lowercase()}"

        /** The dialog the rules call for with this app's version, or null when none is due. */
        fun fromConfig(config: FirebaseVersionMessageConfig, context: Context): VersionDialogType? {
            val appVersion = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull() ?: return null
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return when {
                config.minimumVersion != null && compareVersions(appVersion, config.minimumVersion) < 0 -> FORCED
                config.latestVersion != null && compareVersions(appVersion, config.latestVersion) < 0 &&
                    prefs.getString(shownKey(SUGGESTED), null) != config.latestVersion -> SUGGESTED
                config.whatsNewVersion != null && compareVersions(appVersion, config.whatsNewVersion) == 0 &&
                    prefs.getString(shownKey(NEW), null) != config.whatsNewVersion -> NEW
                else -> null
            }
        }

        /** Compares dotted versions part by part as numbers ("8.10" is after "8.9"); a missing part counts as 0. */
        fun compareVersions(a: String, b: String): Int {
            val left = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
            val right = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(left.size, right.size)) {
                val c = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
