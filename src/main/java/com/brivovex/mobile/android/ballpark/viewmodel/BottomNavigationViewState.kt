/*
 * Holds whether the bottom navigation shows a badge, off by default.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep

@Keep
data class BottomNavigationViewState(
    val showBadge: Boolean = false,
)
