/*
 * Draws a rounded corner whose radius is scaled by interpolation. The path starts one radius along
 * an edge, then an arc sweeps back by the corner angle. An interpolation of 0 gives a sharp
 * corner.
 */
package app.util

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

class RoundedCornerTreatment : CornerTreatment() {

  override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, radius: Float) {
    val interpolatedRadius = radius * interpolation
    shapePath.reset(0f, interpolatedRadius, 180f, 180 - angle)
    shapePath.addArc(
        -interpolatedRadius,
        -interpolatedRadius,
        interpolatedRadius,
        interpolatedRadius,
        90f,
        -angle)
  }

  companion object Companion
}
