/*
 * Filters an upstream stream of profile states so its collectors receive only Loaded states, by
 * collecting through LoadedStateFilter.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedStateFlow(
    private val upstream: Flow<ProfileUiState>
) : Flow<ProfileUiState> {
    override suspend fun collect(collector: FlowCollector<ProfileUiState>) {
        upstream.collect(LoadedStateFilter(collector))
    }
}
