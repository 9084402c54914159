/*
 * Passes a finished image request's drawable straight to its target, calling onSuccess for a
 * success and onError for an error. The nested factory builds these callbacks, and any two factory
 * instances compare equal and share one hash code.
 */
package app.drawable.target

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal class DrawableResultCallback(
  private val target: DrawableTarget,
  private val result: ImageResult,
) : ResultCallback {

  override fun dispatch() {
    when (result) {
      is SuccessResult -> target.onSuccess(result.drawable)
      is ErrorResult -> target.onError(result.drawable)
    }
  }

  internal class Factory : ResultCallback.Factory {

    override fun create(target: DrawableTarget, result: ImageResult): ResultCallback {
      return DrawableResultCallback(target, result)
    }

    override fun equals(other: Any?) = other is DrawableResultCallback.Factory

    override fun hashCode() = this::class.java.hashCode()
  }
}
