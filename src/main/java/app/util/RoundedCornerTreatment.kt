package app.util

class RoundedCornerTreatment : fj.d_2() {

  override fun a(shapePath: fj.o_2, angle: Float, interpolation: Float, radius: Float) {
    val interpolatedRadius = radius * interpolation
    shapePath.o(0f, interpolatedRadius, 180f, 180 - angle)
    shapePath.a(
        -interpolatedRadius,
        -interpolatedRadius,
        interpolatedRadius,
        interpolatedRadius,
        90f,
        -angle)
  }

  companion object Companion
}
