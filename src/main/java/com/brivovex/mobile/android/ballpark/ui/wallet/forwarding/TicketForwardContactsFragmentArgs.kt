/*
 * Reads the contacts screen's single required argument back out of a navigation Bundle.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class TicketForwardContactsFragmentArgs(
  public val teamIdsJson: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketForwardContactsFragmentArgs {
      bundle.setClassLoader(TicketForwardContactsFragmentArgs::class.java.classLoader)
      // A missing key and a key stored with a null value both throw IllegalArgumentException, so
      // teamIdsJson is non-null once construction succeeds.
      val __teamIdsJson : String?
      if (bundle.containsKey("teamIdsJson")) {
        __teamIdsJson = bundle.getString("teamIdsJson")
        if (__teamIdsJson == null) {
          throw IllegalArgumentException("Argument \"teamIdsJson\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"teamIdsJson\" is missing and does not have an android:defaultValue")
      }
      return TicketForwardContactsFragmentArgs(__teamIdsJson)
    }
  }
}
