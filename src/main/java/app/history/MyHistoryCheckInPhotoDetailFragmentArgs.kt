/*
 * Parses a navigation Bundle into the arguments for the check-in photo detail screen, which needs
 * both a "photoId" and an "eventId" string. Each key is checked in turn. A missing key and a null
 * value each end in IllegalArgumentException naming the argument, so the data class is only built
 * once both strings are present.
 */
package app.history

import android.os.Bundle

import androidx.navigation.NavArgs

data class MyHistoryCheckInPhotoDetailFragmentArgs(
  val photoId: String,
  val eventId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyHistoryCheckInPhotoDetailFragmentArgs {
      bundle.setClassLoader(MyHistoryCheckInPhotoDetailFragmentArgs::class.java.classLoader)
      // photoId is checked before eventId, so a bundle that lacks both reports only the missing
      // photoId.
      val __photoId : String
      if (bundle.containsKey("photoId")) {
        __photoId = bundle.getString("photoId")
            ?: throw IllegalArgumentException("Argument \"photoId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue")
      }
      val __eventId : String
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
            ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return MyHistoryCheckInPhotoDetailFragmentArgs(__photoId, __eventId)
    }
  }
}
