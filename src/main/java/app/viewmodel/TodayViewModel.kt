/*
 * Holds today's response and the UI state as LiveData. Only this class can reassign either
 * reference; the response starts with no value, and the state starts as a default TodayViewState.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TodayResponse
import com.brivovex.mobile.android.ballpark.viewmodel.TodayViewState
import app.ballpark.repository.BallparkRepository

class TodayViewModel(
    private val getAccessToken: AccessTokenProvider,
    private val ballparkRepository: BallparkRepository
) : ViewModel() {

    // Observable today response data
    var todayData: LiveData<TodayResponse> = MutableLiveData()
        /**
         * Exposed as read-only LiveData, although it starts as an empty MutableLiveData.
         */
        private set

    // Observable state for UI
    var viewState = MutableLiveData(TodayViewState())
        /**
         * Only the reference is private to set; the MutableLiveData itself is public, so callers
         * can still change its value.
         */
        private set
}
