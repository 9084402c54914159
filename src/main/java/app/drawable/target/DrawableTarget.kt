package app.drawable.target

import android.graphics.drawable.Drawable

/**
 * A [coil.target.Target] that exposes the [Drawable] it currently shows.
 */
interface DrawableTarget : coil.target.Target {

  /** The drawable currently shown by this target. */
  val lightboxRequest: Drawable?
}
