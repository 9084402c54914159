package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.ballpark.repository.BallparkRepository
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardHistoryResponse

/**
 * The actions on a forward that already exists: reading the sent and received forwards of a team,
 * and taking a forwarded ticket back (its ticket then comes back under a new id, which the returned
 * TicketForward lists in ticketIDs).
 */
class ForwardActionViewModel(
    private val accessTokenProvider: AccessTokenProvider,
    private val ballparkRepository: BallparkRepository
) : ViewModel() {

    /**
     * Revokes the forward `forwardId` for the ticket `oldTicketId`. The result carries hasError on
     * failure. A failed token fetch still sends the request, with an empty user id and token, so the
     * service's refusal arrives as an error result.
     */
    fun getForward(forwardId: String, oldTicketId: String?): LiveData<TicketForward> = liveData {
        val token = accessTokenProvider.getAccessToken().getOrNull()
        emitSource(
            ballparkRepository.revokeForward(
                token?.userId().orEmpty(),
                forwardId,
                oldTicketId,
                token?.token.orEmpty()
            )
        )
    }

    /**
     * The sent and received forwards of the team `teamId`, as cached and refreshed by the
     * repository. Nothing is emitted when the access token cannot be obtained.
     */
    fun fetchForwardHistory(teamId: String): LiveData<TicketForwardHistoryResponse> = liveData {
        accessTokenProvider.getAccessToken().onSuccess { token ->
            emitSource(ballparkRepository.getTicketForwardHistory(token.userId().orEmpty(), teamId, token.token))
        }
    }
}
