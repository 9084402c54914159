/*
 * Forwards the profile carried by each emitted state to the downstream collector.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import kotlinx.coroutines.flow.FlowCollector

class LoadedDataCollector(
    private val downstream: FlowCollector<ProfileUiState.Profile>
) : FlowCollector<ProfileUiState> {

    override suspend fun emit(value: ProfileUiState) {
        // Precondition: every value is Loaded, or the cast throws.
        downstream.emit((value as ProfileUiState.Loaded).profile)
    }
}
