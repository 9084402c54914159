/*
 * Yields the fragment's current host activity whenever invoked, throwing through requireActivity
 * while the fragment is unattached.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityLookupTwo(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
