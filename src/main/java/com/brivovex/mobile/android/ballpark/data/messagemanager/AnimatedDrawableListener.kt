package com.brivovex.mobile.android.ballpark.data.messagemanager

import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener

/*
When the GIF is ready, it should play through once and not loop again
 */
class AnimatedDrawableListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ) = true
    /**
     * Returns false after calling setLoopCount(1) on a GifDrawable resource; other drawables pass through unchanged.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) = false.also {(resource as? GifDrawable)?.setLoopCount(1)}
}
