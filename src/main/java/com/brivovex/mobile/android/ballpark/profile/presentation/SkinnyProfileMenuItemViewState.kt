/*
 * Holds the title, icon resource and click callback for one profile menu row.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.annotation.Keep

@Keep
data class SkinnyProfileMenuItemViewState(
    val title: String,
    val imageResourceId: Int,
    val onClickAction: () -> Unit
)
