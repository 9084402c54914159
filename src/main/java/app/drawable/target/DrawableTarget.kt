package app.drawable.target

import android.graphics.drawable.Drawable

/**
 * A [v6.a_2] that exposes the [Drawable] it currently shows.
 */
interface DrawableTarget : v6.a_2 {

  /** The drawable currently shown by this target. */
  val lightboxRequest: Drawable?
}
