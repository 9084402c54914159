/*
 * Gives the UI the repository's loyalty programs LiveData and, through a suspend call, the
 * signed-in user's id.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brivovex.mobile.android.ballpark.persistence.entity.loyalty.LoyaltyProgramsResponse
import app.ballpark.repository.BallparkRepository
import auth.AuthenticatedUserProvider

class LoyaltyViewModel(
    private val getAuthenticatedUser: AuthenticatedUserProvider,
    private val ballparkRepository: BallparkRepository,
) : ViewModel() {

    fun getLoyaltyPrograms(): LiveData<LoyaltyProgramsResponse> {
        return ballparkRepository.loyaltyPrograms
    }

    suspend fun getUserId(): String? {
        // Yields null when the provider returns no session.
        return getAuthenticatedUser.invoke()?.userId
    }
}
