/*
 * Gives the fragment's host activity on each invoke; requireActivity throws IllegalStateException
 * when the fragment is detached.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TeamFragmentActivityGetter1(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
