/*
 * Activity that sets its whole screen as Compose content once, in onCreate.
 */
package com.brivovex.mobile.android.ballpark.ui.more.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

class MoreProfilePreferencesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null parent leaves the composition without a parent context; the UI is the composable
        // that a9.a_2.a_5.a() returns.
        setContent(null, a9.a_2.a_5.a())
    }
}
