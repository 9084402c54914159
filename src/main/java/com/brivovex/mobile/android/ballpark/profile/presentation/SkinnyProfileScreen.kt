/*
 * Shows the profile row once the view model reports loaded data, and passes the edit callback
 * straight through.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.components.ProfileRow
import org.koin.androidx.compose.koinViewModel

@Composable
fun SkinnyProfileScreen(onEditClick: () -> Unit, viewModel: ProfileViewModel = koinViewModel()) {
    // collectAsState recomposes this screen whenever the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()
    // Binding the state to a local val lets the Loaded branch smart-cast. The Loading state
    // renders nothing.
    when (val state = uiState) {
        is ProfileUiState.Loaded ->
            ProfileRow(
                profile = state.profile,
                onEditClick = onEditClick,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
            )
        else -> Unit
    }
}
