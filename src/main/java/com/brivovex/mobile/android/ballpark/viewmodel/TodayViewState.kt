/*
 * Tracks a load state plus ticket and favorite-team flags, with helpers that test the load state.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep
import app.viewmodel.LoadState

@Keep
data class TodayViewState(
    var loadingState : LoadState = LoadState.EMPTY,
    val hasTickets : Boolean = false,
    val hasFavoriteTeam : Boolean = false) {
    /**
     * Builds a new instance with only the load state changed, keeping both flags.
     */
    fun copy(loadingState: LoadState): TodayViewState {
        return TodayViewState(loadingState, hasTickets, hasFavoriteTeam)
    }

    fun isInitializing(): Boolean {
        return loadingState == LoadState.INITIALIZING
    }

    fun isRefreshing(): Boolean {
        return loadingState == LoadState.REFRESHING
    }
}
