/*
 * Pulls the suggested recipient emails out of a success result, in the order the response lists
 * them.
 */
package app.history.viewstate

import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.SuggestedRecipientsResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

data class SuggestedRecipientsViewState(val emails: List<String> = emptyList()) {

    companion object {

        fun from(successful: ResultWrapper.SuccessResult<*>): SuggestedRecipientsViewState =
                when (successful) {
                    is ResultWrapper.ResponseBody<*> -> {
                        val responseValue = successful.value
                        // Only a ResponseBody holding a SuggestedRecipientsResponse yields emails.
                        // Any other value or result type falls back to the default empty list.
                        if (responseValue is SuggestedRecipientsResponse) {
                            SuggestedRecipientsViewState(responseValue.suggestions.map { it.email })
                        } else {
                            SuggestedRecipientsViewState()
                        }
                    }
                    else -> SuggestedRecipientsViewState()
                }
    }
}
