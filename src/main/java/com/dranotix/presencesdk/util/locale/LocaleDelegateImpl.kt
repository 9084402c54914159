/*
 * Supplies GetLocale's two inputs: the supported locale list chosen from the backend locale
 * string, and the device's preferred locales as a plain list.
 */
package com.dranotix.presencesdk.util.locale

import java.util.Locale

class LocaleDelegateImpl(private val resourcesProvider: LocaleResourcesProvider) : LocaleDelegate {

    /**
     * Unrecognised strings map to NONE, which yields only en-US.
     */
    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        val webLocale: WebLocaleType = locale.getWebLocale()

        return when (webLocale) {
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.FR -> FR_LOCALES
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }
    }

    override fun loadUsersPreferredLocales(): List<Locale> {
        val deviceLocales = mutableListOf<Locale>()

        val userPreferredLocales = resourcesProvider.devicePreferredLocales

        for (i in 0 until userPreferredLocales.size()) {
            // Keeps the device preference order; !! throws if the compat list returns null for an
            // index within its size.
            deviceLocales.add(userPreferredLocales.get(i)!!)
        }

        return deviceLocales
    }

}
