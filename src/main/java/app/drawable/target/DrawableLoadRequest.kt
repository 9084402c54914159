package app.drawable.target

import t6.e_2
import t6.i_2
import t6.o_2

/** Wraps the target's current drawable and the result's drawable in one [m6.b_2] and hands it to the target. */
class DrawableLoadRequest : ResultCallback {
  lateinit var target: DrawableTarget
  lateinit var result: i_2
  var priority: Int = 0
  var animate: Boolean = false

  override fun dispatch() {
    val request = m6.b_2(
      target.lightboxRequest,
      result.a(),
      result.b().J(),
      priority,
      result !is o_2 || !(result as o_2).d(),
      animate,
    )
    when (result) {
      is o_2 -> target.a(request)
      is e_2 -> target.c(request)
    }
  }
}
