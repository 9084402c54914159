/*
 * Turns a stream of profile states into a stream of Profile values by collecting the upstream
 * through ProfileContentMapper.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileContentFlow(
    private val upstream: Flow<ProfileUiState>
) : Flow<ProfileUiState.Profile> {
    override suspend fun collect(collector: FlowCollector<ProfileUiState.Profile>) {
        upstream.collect(ProfileContentMapper(collector))
    }
}
