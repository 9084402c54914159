package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import xv.e_2
import xv.f_2

class ProfileContentFlow(
    private val upstream: e_2<ProfileUiState>
) : e_2<ProfileUiState.ProfileData> {
    /**
     * Requires upstream to emit only Loaded states; see ProfileContentMapper.
     */
    override suspend fun a(collector: f_2<ProfileUiState.ProfileData>) {
        upstream.a(ProfileContentMapper(collector))
    }
}
