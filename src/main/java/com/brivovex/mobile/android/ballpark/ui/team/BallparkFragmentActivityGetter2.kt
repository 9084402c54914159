/*
 * Returns the host activity of the fragment on every invoke; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BallparkFragmentActivityGetter2(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
