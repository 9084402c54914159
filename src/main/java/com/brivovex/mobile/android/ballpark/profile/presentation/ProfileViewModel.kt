/*
 * Turns the user's session and favorite team into profile screen state. ProfileUserFlow drops
 * upstream values that are not sessions. combine then emits a Loaded state once both flows have
 * produced a value, and again on every later change. Collectors see Loading until then.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import favoriteteam.FavoriteTeamFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import session.UserSession
import usecase.ObserveUserState

class ProfileViewModel(
    observeUserState: ObserveUserState,
    getUsersFavoriteTeam: FavoriteTeamFlow
) : ViewModel() {
    private val profileFlow: Flow<UserSession> = ProfileUserFlow(observeUserState())

    /**
     * Upstream collection starts with the first subscriber and stops as soon as none remain. A
     * null team leaves the color and logo null in the profile.
     */
    val uiState: StateFlow<ProfileUiState> = profileFlow.combine(getUsersFavoriteTeam.observeFavoriteTeam()) { userSession, team ->
        val profile =
            ProfileUiState.Profile(
                firstName = userSession.firstName,
                lastName = userSession.lastName,
                email = userSession.email,
                favoriteTeamColor = team?.teamPrimaryColor,
                favoriteTeamLogo = team?.svgDarkActive
            )
        ProfileUiState.Loaded(profile = profile)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ProfileUiState.Loading
    )
}
