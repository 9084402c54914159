/*
 * Gives the fragment's current activity when invoked, and fails with IllegalStateException while
 * the fragment is detached.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SharedActivityProvider(
    private val fragment: Fragment,
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
