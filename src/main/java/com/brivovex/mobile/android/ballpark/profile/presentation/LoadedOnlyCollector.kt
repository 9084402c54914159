/*
 * Acts as the filter stage of LoadedOnlyFlow: other states are dropped without emitting, and
 * Loaded ones pass on as the same object, in order.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only [ProfileUiState.Loaded] states downstream.
 */
class LoadedOnlyCollector(
    private val downstream: FlowCollector<ProfileUiState>
) : FlowCollector<ProfileUiState> {

    override suspend fun emit(value: ProfileUiState) {
        if (value is ProfileUiState.Loaded) downstream.emit(value)
    }
}
