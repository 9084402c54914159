package com.brivovex.mobile.android.ballpark.ui.home

import com.brivovex.mobile.android.ballpark.viewstate.HomeViewState

/**
 * Every state, including repeats, is accepted and leaves the view unchanged.
 */
object HomeViewStateHandler : (HomeViewState) -> Unit {
        override fun invoke(state: HomeViewState) {
            // Intentionally does nothing with the state.
        }
}
