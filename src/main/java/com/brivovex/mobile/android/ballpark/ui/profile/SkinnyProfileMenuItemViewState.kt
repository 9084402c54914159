/*
 * Holds one profile menu row: its title text, its icon drawable resource and its click callback.
 */
package com.brivovex.mobile.android.ballpark.ui.profile

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class SkinnyProfileMenuItemViewState(
    val title: String,
    @DrawableRes val imageResourceId: Int,
    val onClickAction: () -> Unit
)
