package com.brivovex.mobile.android.ballpark.data.messagemanager

import ab.j_2
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import ga.a_2
import ua.c_2
import za.e_2

/*
When the GIF is ready, it should play through once and not loop again
 */
class AnimatedDrawableListener : e_2<Drawable> {
    override fun a(
        e: GlideException?,
        model: Any?,
        target: j_2<Drawable>,
        isFirstResource: Boolean
    ) = true
    /**
     * Returns false after calling n(1) on a c_2 resource; other drawables pass through unchanged.
     */
    override fun b(
        resource: Drawable,
        model: Any?,
        target: j_2<Drawable>,
        dataSource: a_2?,
        isFirstResource: Boolean
    ) = false.also {(resource as? c_2)?.n(1)}
}
