/*
 * Reads both values from the Context on every access, the backend locale from ConfigManager and
 * the preferred locales from the current resource configuration, so changes made after
 * construction are seen.
 */
package com.dranotix.presencesdk.util.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.dranotix.presencesdk.login.ConfigManager

class LocaleResourcesProviderImpl(private val context: Context) : LocaleResourcesProvider {

    override val apigeeCurrentLocale: String
        get() {
            val configManager = ConfigManager.getInstance(context)
            return configManager.locale

        }

    /**
     * Ordered by user preference, as the configuration lists them.
     */
    override val devicePreferredLocales: LocaleListCompat
        get() = ConfigurationCompat.getLocales(context.resources.configuration)

}
