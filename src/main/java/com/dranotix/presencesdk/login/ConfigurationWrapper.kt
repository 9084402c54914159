/*
 * Picks the session Retrofit builder from configuration, using the SportXR variant when isSportXR
 * is set and the standard one otherwise, with the same context and session data passed to either.
 */
package com.dranotix.presencesdk.login

import android.content.Context
import com.dranotix.presencesdk.network.retrofit.RetrofitObject
import com.dranotix.presencesdk.network.retrofit.SessionInterceptor

internal class ConfigurationWrapper(private val configManager: ConfigManager) {

    internal fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data) =
        if (configManager.isSportXR) RetrofitObject.buildSportXRSessionRetrofit(
            context,
            sessionData
        ) else RetrofitObject.buildSessionRetrofit(context, sessionData)
}
