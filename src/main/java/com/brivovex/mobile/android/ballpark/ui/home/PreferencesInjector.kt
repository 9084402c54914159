/*
 * Fetches a RequestHeaderFactory from Koin on each call, using the given component's container,
 * optional qualifier and parameters; it suits a lazy-injection delegate.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.network2.RequestHeaderFactory

class PreferencesInjector(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RequestHeaderFactory> {
    override operator fun invoke(): RequestHeaderFactory {
        return component.getKoin().get<RequestHeaderFactory>(RequestHeaderFactory::class, qualifier, parameters)
    }
}
