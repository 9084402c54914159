/*
 * Forwards a ticket by email using the current access token, and reads tickets by ID, both through
 * the ballpark repository.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardEmailRequest
import auth.AccessTokenProvider

class TicketForwardViewModel(private val getAccessToken: AccessTokenProvider) : KoinViewModel() {

    fun forwardTicket(ticketForwardEmailRequest: TicketForwardEmailRequest): LiveData<TicketForward> {
        // The block runs once the result is observed; on success the repository's LiveData becomes
        // the source, so its values reach the caller.
        return liveData {
            val accessToken = getAccessToken.getAccessToken()
            // If the access token can't be fetched, a forward with hasError set is emitted.
            accessToken.onSuccess {
                val repository = ballparkRepository
                // A missing token is sent as an empty string.
                val token = it.token ?: ""
                val mediatorLiveData = repository.inviteForwardByEmail(it.userId(), token, ticketForwardEmailRequest)
                emitSource(mediatorLiveData)
            }.onFailure {
                emit(TicketForward().apply { hasError = true })
            }
        }
    }

    fun getTickets(ids: List<String?>): LiveData<List<Ticket>> {
        return ballparkRepository.getTicketsByIds(ids)
    }
}
