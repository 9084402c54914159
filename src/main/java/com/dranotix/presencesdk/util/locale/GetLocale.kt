/*
 * Picks the locale for web content by matching the device's preferred locales against the locales
 * supported for the configured backend locale. It tries an exact language-and-country match with
 * the first device locale only, then a language-only match across all device locales in preference
 * order, and finally the first supported locale.
 */
package com.dranotix.presencesdk.util.locale

import java.util.Locale

class GetLocale(
    private val resourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {
    fun determineValidLocale(): Locale {
        val backendLocales = localeDelegate.loadSupportedWebLocales(resourcesProvider.apigeeCurrentLocale)
        // first() throws on an empty list; every branch of LocaleDelegateImpl returns at least one
        // entry.
        val fallback = backendLocales.first()

        val userPreferredDeviceLocales = localeDelegate.loadUsersPreferredLocales()

        // When the device reports no locales, en-US is used for the exact-match step.
        val userFirstPreferredLocale = userPreferredDeviceLocales.firstOrNull() ?: FALLBACK_LOCALE

        for (backendLocale in backendLocales) {
            if (userFirstPreferredLocale.language == backendLocale.language &&
                userFirstPreferredLocale.country == backendLocale.country) {
                return backendLocale
            }
        }

        // Example: device [fr-FR, en-GB] with the US list finds no exact match, but fr-FR shares a
        // language with fr-CA, so fr-CA is returned before any English entry.
        fun returnBasedOnLanguage(): Locale {
            for (deviceLocale in userPreferredDeviceLocales) {
                for (backendLocal in backendLocales) {
                    if (deviceLocale.language == backendLocal.language) {
                        return backendLocal
                    }
                }
            }

            return fallback
        }

        return returnBasedOnLanguage()
    }

}
