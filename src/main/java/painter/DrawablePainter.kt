/*
 * Adapts an Android Drawable to a Compose Painter. While remembered, the painter is the drawable's
 * callback: invalidations bump a state counter that onDraw reads, so Compose redraws, and
 * scheduled frames go to the main-thread handler. Forgetting or abandoning stops any animation,
 * hides the drawable and detaches the callback.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Incremented on each invalidation; its value is never used, only its read in onDraw matters.
     */
    private var invalidateCount by mutableStateOf(0)
    private var drawableIntrinsicSize by mutableStateOf(drawable.intrinsicSize)

    private val callback by lazy {
        DrawableCallback()
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize

    /**
     * Drawables with a negative intrinsic width or height keep their existing bounds until the
     * first draw.
     */
    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose's 0..1 alpha to 0..255; e.g. 0.5 gives 127.5, rounded to 128, and
        // out-of-range results are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.let { it.asAndroidColorFilter() }
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirectionCode = when (layoutDirection) {
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
        }
        // Returns the drawable's own answer, which reports whether the direction change needs a
        // redraw.
        return drawable.setLayoutDirection(layoutDirectionCode)
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Read [invalidateCount] so we have a side effect read
        @Suppress("UNUSED_EXPRESSION") invalidateCount
        // Bounds follow the draw size on each draw, so the drawable scales to the space Compose
        // gives it.
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt()
        )

        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas) }
        finally {
            canvas.restore()
        }
    }

    private inner class DrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(d: Drawable) {
            invalidateCount++
            drawableIntrinsicSize = drawable.intrinsicSize
        }

        /**
         * Posts to the main looper at the given uptime, which animated drawables use to time their
         * next frame.
         */
        override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
            mainHandler.postAtTime(what, time)
        }

        override fun unscheduleDrawable(d: Drawable, what: Runnable) {
            mainHandler.removeCallbacks(what)
        }
    }
}
