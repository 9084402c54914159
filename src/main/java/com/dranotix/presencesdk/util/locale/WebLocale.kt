/*
 * Maps a backend locale tag to the list of locales web content supports for it. Order matters:
 * GetLocale uses the first entry as its fallback, so AU and NZ share the same locales but fall
 * back differently.
 */
package com.dranotix.presencesdk.util.locale

import java.util.Locale

/**
 * Locale uppercases the country code, so these compare equal to device locales such as en-US.
 */
val US_LOCALES = listOf(
    Locale("en", "us"),
    Locale("en", "ca"),
    Locale("fr", "ca"),
    Locale("es", "us")
)

val AU_LOCALES = listOf(
    Locale("en", "au"),
    Locale("en", "nz")
)

val NZ_LOCALES = listOf(
    Locale("en", "nz"),
    Locale("en", "au")
)

val UK_LOCALES = listOf(
    Locale("en", "gb")
)

val IE_LOCALES = listOf(
    Locale("en", "ie")
)

val MX_LOCALES = listOf(
    Locale("es", "mx"),
    Locale("en", "mx")
)

val FR_LOCALES = listOf(
    Locale("fr", "ca"),
    Locale("en", "ca")
)

/**
 * Used both when no backend tag matches and when the device reports no locales.
 */
val FALLBACK_LOCALE = Locale("en", "us")

/**
 * Matches whole tags ignoring case, so "EN-us" gives US, but "en_US" or "en" gives NONE.
 */
fun String.getWebLocale(): WebLocaleType = when {
    this.equals("en-US", ignoreCase = true) -> WebLocaleType.US
    this.equals("en-AU", ignoreCase = true) -> WebLocaleType.AU
    this.equals("en-NZ", ignoreCase = true) -> WebLocaleType.NZ
    this.equals("en-GB", ignoreCase = true) -> WebLocaleType.UK
    this.equals("en-IE", ignoreCase = true) -> WebLocaleType.IE
    this.equals("es-MX", ignoreCase = true) -> WebLocaleType.MX
    this.equals("fr-CA", ignoreCase = true) -> WebLocaleType.FR
    else -> WebLocaleType.NONE
}
