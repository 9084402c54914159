/*
 * Wires one resources provider into both the delegate and GetLocale, so callers need only a
 * Context and read getLocale.
 */
package com.dranotix.presencesdk.util.locale

import android.content.Context

class LocaleDependencies(context: Context) {
    private val resourcesProvider: LocaleResourcesProvider = LocaleResourcesProviderImpl(
        context
    )

    private val localeDelegate: LocaleDelegate = LocaleDelegateImpl(resourcesProvider)

    val getLocale: GetLocale = GetLocale(resourcesProvider, localeDelegate)
}
