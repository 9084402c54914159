package app.drawable.target

import t6.e_2
import t6.i_2
import t6.o_2

internal class DrawableResultCallback(
  private val target: DrawableTarget,
  private val result: i_2,
) : ResultCallback {

  override fun dispatch() {
    when (result) {
      is o_2 -> target.a(result.a())
      is e_2 -> target.c(result.a())
    }
  }

  internal class Factory : ResultCallback.Factory {

    override fun create(target: DrawableTarget, result: i_2): ResultCallback {
      return DrawableResultCallback(target, result)
    }

    override fun equals(other: Any?) = other is DrawableResultCallback.Factory

    override fun hashCode() = this::class.java.hashCode()
  }
}
