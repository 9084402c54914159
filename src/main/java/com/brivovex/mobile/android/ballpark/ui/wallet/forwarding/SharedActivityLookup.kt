/*
 * Returns the fragment's host activity on each call; requireActivity throws IllegalStateException
 * if the fragment is not attached.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SharedActivityLookup(
    private val fragment: Fragment,
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
