package com.dranotix.presencesdk.util

import android.content.Context
import java.util.Locale

/**
 * Locale strings for the SDK's web pages and request headers.
 */
object LocaleHelper {
    /** The device language and country as the web pages take it, e.g. "en-us". */
    @JvmStatic
    fun getLocaleForWeb(context: Context): String {
        val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        return if (locale.country.isNullOrEmpty()) locale.language.lowercase()
        else "${locale.language}-${locale.country}".lowercase()
    }

    /** The Accept-Language header for the device language, English as the fallback. */
    @JvmStatic
    fun getAcceptLanguageHeader(): String {
        val locale = Locale.getDefault()
        val tag = locale.toLanguageTag()
        return if (locale.language == "en") "$tag;q=1.0" else "$tag;q=1.0, en-US;q=0.9"
    }
}
