/*
 * Holds one Fragment and hands back that same instance whenever the function is invoked.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment

internal class FragmentProviderCopy(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
