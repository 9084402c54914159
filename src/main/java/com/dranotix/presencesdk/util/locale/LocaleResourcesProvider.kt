/*
 * Declares the device locale list and backend locale string that locale selection reads.
 */
package com.dranotix.presencesdk.util.locale

import androidx.core.os.LocaleListCompat

interface LocaleResourcesProvider {
    val devicePreferredLocales: LocaleListCompat

    val apigeeCurrentLocale: String
}
