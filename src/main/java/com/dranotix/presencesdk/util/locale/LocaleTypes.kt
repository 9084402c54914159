package com.dranotix.presencesdk.util.locale

import java.util.Locale

/** The markets whose web pages the SDK opens. */
enum class WebLocaleType {
    US, AU, NZ, UK, IE, MX, FR, NONE
}

/** The locales the SDK's web pages support for a market, and the user's preferred ones. */
interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>
    fun loadUsersPreferredLocales(): List<Locale>
}
