/*
 * Activity owner supplier: returns fragment.requireActivity(), which throws if the fragment is
 * unattached when invoked.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityForOwner(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
