/*
 * Holds one menu entry: its title, image URL and click callback.
 */
package com.brivovex.mobile.android.ballpark.ui.more

import androidx.annotation.Keep

@Keep
data class MoreMenuItemState(
    val title: String,
    val imageUrl: String,
    val onClickAction: () -> Unit
)
