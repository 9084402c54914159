/*
 * Exposes the signed-in user's ticket accounts to the UI as LiveData, which it gets from the
 * repository using the current access token.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts.TicketAccountsResponse
import androidx.lifecycle.liveData
import androidx.lifecycle.ViewModel
import app.ballpark.repository.BallparkRepository

class TicketAccountsViewModel(
    private val getAccessToken: AccessTokenProvider,
    private val ballparkRepository: BallparkRepository
) : ViewModel() {

    /**
     * Each call builds a new LiveData. When no token is available nothing is emitted, and a null
     * user id is sent as an empty string. emitSource forwards every value the repository LiveData
     * produces.
     */
    fun fetchTicketAccounts(): LiveData<TicketAccountsResponse> =
            liveData {
                with(getAccessToken.getAccessToken()) {
                    this.getOrNull()?.let {
                        val ticketAccounts: LiveData<TicketAccountsResponse> = ballparkRepository.getTicketAccounts(it.userId().orEmpty(), it.sessionToken())
                        emitSource(ticketAccounts)
                    }
                }
            }
}
