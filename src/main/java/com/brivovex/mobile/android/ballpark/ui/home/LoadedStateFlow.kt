package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import kotlinx.coroutines.flow.Flow as e_2
import kotlinx.coroutines.flow.FlowCollector as f_2

class LoadedStateFlow(
    private val upstream: e_2<ProfileUiState>
) : e_2<ProfileUiState> {
    /**
     * Each collection subscribes upstream anew, passing only Loaded states to the collector.
     */
    override suspend fun collect(collector: f_2<ProfileUiState>) {
        upstream.collect(LoadedStateFilter(collector))
    }
}
