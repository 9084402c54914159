package app.drawable.target

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** Wraps the target's current drawable and the result's drawable in one [coil.drawable.CrossfadeDrawable] and hands it to the target. */
class DrawableLoadRequest : ResultCallback {
  lateinit var target: DrawableTarget
  lateinit var result: ImageResult
  var priority: Int = 0
  var animate: Boolean = false

  override fun dispatch() {
    val request = coil.drawable.CrossfadeDrawable(
      target.lightboxRequest,
      result.drawable,
      result.request.scale,
      priority,
      result !is SuccessResult || !(result as SuccessResult).isPlaceholderCached,
      animate,
    )
    when (result) {
      is SuccessResult -> target.onSuccess(request)
      is ErrorResult -> target.onError(request)
    }
  }
}
