/*
 * Exposes a static factory returning the app-wide navigation action from
 * GlobalNavDirections.buttonStyle().
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import androidx.navigation.NavDirections
import app.navigation.GlobalNavDirections

class ButtonStyles {
    companion object {

        fun createStyle(): NavDirections {
            return GlobalNavDirections.buttonStyle()
        }
    }
}
