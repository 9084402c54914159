package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import app.di.KoinContext
import app.di.Qualifier
import imageloader.ImageLoader

class InjectLogoLoader(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any
) : () -> ImageLoader {

    /**
     * Returns an ImageLoader, resolved from Koin again on each call.
     */
    override fun invoke(): ImageLoader =
        KoinContext.koinOf(componentCallbacks).get(ImageLoader::class, qualifier, parameters)
}
