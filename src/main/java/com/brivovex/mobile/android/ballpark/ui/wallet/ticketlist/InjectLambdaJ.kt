/*
 * Fetches a CheckinTimeStore from the component's Koin scope whenever invoked, using whichever
 * qualifier and parameters were captured at construction.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.prefs.CheckinTimeStore

internal class InjectLambdaJ(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CheckinTimeStore> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): CheckinTimeStore {
        // This class keeps no reference to the result, so each call repeats the lookup.
        return component.getKoinScope().get(CheckinTimeStore::class, qualifier, parameters)
    }
}
