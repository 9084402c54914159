/*
 * Converts a Drawable's intrinsic size to a Compose Size and provides a lazily created main-looper
 * Handler.
 */
package painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size
import kotlin.LazyThreadSafetyMode

internal val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }

/**
 * Created on first use without synchronization.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
