/*
 * Returns the fragment's host activity whenever it is invoked; requireActivity throws
 * IllegalStateException if no activity is attached.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TeamFragmentActivityGetter2(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
