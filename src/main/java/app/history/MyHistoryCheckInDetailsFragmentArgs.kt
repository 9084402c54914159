/*
 * Rebuilds the arguments for the check-in details screen from a navigation Bundle. It requires an
 * "eventId" string and throws IllegalArgumentException when the key is absent or its value is
 * null.
 */
package app.history

import android.os.Bundle

import androidx.navigation.NavArgs

data class MyHistoryCheckInDetailsFragmentArgs(
  val eventId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyHistoryCheckInDetailsFragmentArgs {
      // Sets this class's loader on the bundle before any value is read, so unparceling uses the
      // app's classes.
      bundle.setClassLoader(MyHistoryCheckInDetailsFragmentArgs::class.java.classLoader)
      val __eventId : String
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
            ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return MyHistoryCheckInDetailsFragmentArgs(__eventId)
    }
  }
}
