package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import xv.f_2

class ProfileContentMapper(
    private val downstream: f_2<ProfileUiState.ProfileData>
) : f_2<ProfileUiState> {
    /**
     * The cast throws ClassCastException for any non-Loaded state, so upstream must filter first.
     */
    override suspend fun emit(state: ProfileUiState) {
        downstream.emit((state as ProfileUiState.Loaded).profile)
    }
}
