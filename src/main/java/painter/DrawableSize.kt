package painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import geometry.Color2
import geometry.SizeFactory
import kotlin.LazyThreadSafetyMode

internal val Drawable.intrinsicSize: Color2
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        SizeFactory.create(intrinsicWidth, intrinsicHeight)
    } else {
        Color2.Unspecified
    }

/**
 * NONE skips locking and builds on first use.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
