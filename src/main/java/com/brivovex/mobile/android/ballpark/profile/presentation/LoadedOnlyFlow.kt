/*
 * Narrows a state flow to its Loaded states by collecting upstream through LoadedOnlyCollector,
 * keeping the element type ProfileUiState.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedOnlyFlow(
    private val upstream: Flow<ProfileUiState>
) : Flow<ProfileUiState> {

    override suspend fun collect(collector: FlowCollector<ProfileUiState>) =
        upstream.collect(LoadedOnlyCollector(collector))
}
