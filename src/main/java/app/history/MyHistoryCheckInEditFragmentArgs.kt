/*
 * Turns a navigation Bundle into the arguments for the check-in edit screen. It requires a
 * non-null "eventId" string; a missing key or a null value raises IllegalArgumentException.
 */
package app.history

import android.os.Bundle

import androidx.navigation.NavArgs

data class MyHistoryCheckInEditFragmentArgs(
  val eventId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyHistoryCheckInEditFragmentArgs {
      // Sets the class loader first, because the bundle may unparcel its contents on the first
      // read.
      bundle.setClassLoader(MyHistoryCheckInEditFragmentArgs::class.java.classLoader)
      val __eventId : String
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
            ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return MyHistoryCheckInEditFragmentArgs(__eventId)
    }
  }
}
