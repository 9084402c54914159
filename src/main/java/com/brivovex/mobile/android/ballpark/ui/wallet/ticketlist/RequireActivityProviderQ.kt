/*
 * Returns the fragment's host activity on each invoke, and requireActivity throws
 * IllegalStateException while the fragment is not attached.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivityProviderQ(
    private val fragment: Fragment
) : Function0<FragmentActivity> {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
