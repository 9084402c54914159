/*
 * Defers fetching an ImageLoader from Koin until invoke runs, resolving it through the component
 * callbacks' Koin instance with the stored qualifier and parameters, either of which may be null.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import imageloader.ImageLoader

class InjectLogoLoader(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ImageLoader {

    override fun invoke(): ImageLoader =
        componentCallbacks.getKoin().get(ImageLoader::class, qualifier, parameters)
}
