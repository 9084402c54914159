package app.drawable.target

import coil.request.ImageResult

/**
 * Represents a callback that hands the outcome of a request to its target.
 */
interface ResultCallback {

  /** Notify the target */
  fun dispatch()

  /** A factory class to decouple callback implementations. */
  fun interface Factory {

    fun create(target: DrawableTarget, result: ImageResult): ResultCallback

    companion object {

      /** The default instance of [Factory]. */
      @JvmField
      val DEFAULT_FACTORY: Factory = DrawableResultCallback.Factory()
    }
  }
}
