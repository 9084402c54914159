/*
 * Returns the fragment's host activity each time it is invoked; requireActivity throws
 * IllegalStateException while the fragment is detached.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BallparkFragmentActivityGetter1(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
