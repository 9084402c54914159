package app.drawable.target

import t6.i_2

/**
 * Represents a callback that hands the outcome of a request to its target.
 */
interface ResultCallback {

  /** Notify the target */
  fun dispatch()

  /** A factory class to decouple callback implementations. */
  fun interface Factory {

    fun create(target: DrawableTarget, result: i_2): ResultCallback

    companion object {

      /** The default instance of [Factory]. */
      @JvmField
      val DEFAULT_FACTORY: Factory = DrawableResultCallback.Factory()
    }
  }
}
