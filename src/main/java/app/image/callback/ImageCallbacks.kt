package app.image.callback

import android.graphics.drawable.Drawable

/**
Listen for the drawables of an image load.
 */
interface ImageCallbacks {

    /**
     * Every callback defaults to a no-op, so implementers override only what they need.
     */
    fun onSuccess(result: Drawable) = Unit
    fun onPlaceholder(placeholder: Drawable?) = Unit
    fun onError(error: Drawable?) = Unit

}
