package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.annotation.ColorInt

/**
 * Set of UI states for ProfileScreen
 */
sealed class ProfileUiState {
    /**
     * Loading profile state
     */
    object Loading: ProfileUiState()

    /**
     * Loaded profile state
     */
    data class Loaded(
        val profile: Profile
    ): ProfileUiState()

    /**
     * View model for profile data to display
     */
    data class Profile(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        @ColorInt val favoriteTeamColor: Int?,
        val favoriteTeamLogo: String?
    ): ProfileUiState()
}
