/*
 * Maps states to profiles by collecting upstream through LoadedDataCollector, so upstream must
 * emit only Loaded states, as LoadedOnlyFlow does.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedDataFlow(
    private val upstream: Flow<ProfileUiState>
) : Flow<ProfileUiState.Profile> {

    override suspend fun collect(collector: FlowCollector<ProfileUiState.Profile>) =
        upstream.collect(LoadedDataCollector(collector))
}
