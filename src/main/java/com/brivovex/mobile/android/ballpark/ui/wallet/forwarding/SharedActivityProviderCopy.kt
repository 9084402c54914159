/*
 * Yields the fragment's activity on each invoke; calling it before attach or after detach throws
 * IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SharedActivityProviderCopy(
    private val fragment: Fragment,
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
