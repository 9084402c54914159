/*
 * Returns the stored Fragment unchanged on each invoke, so callers always get the same instance.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import androidx.fragment.app.Fragment

internal class FragmentProviderW(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
