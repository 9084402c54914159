/*
 * Wraps a list of suggested recipients, each pairing an email with display text.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

import androidx.annotation.Keep

@Keep
data class SuggestedRecipientsResponse(
    val suggestions: List<Suggestion>
) {
  @Keep
  data class Suggestion(
      val email: String,
      val display: String
  )
}
