/*
 * Holds the ordered list of entries shown on the menu screen.
 */
package com.brivovex.mobile.android.ballpark.ui.more

import androidx.annotation.Keep

@Keep
data class MoreMenuScreenState(
    val menuItemList: List<MoreMenuItemState>
)
