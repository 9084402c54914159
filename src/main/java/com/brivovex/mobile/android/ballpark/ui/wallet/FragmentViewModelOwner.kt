/*
 * Hands back the stored fragment, so the fragment can serve as a ViewModelStoreOwner producer.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import androidx.fragment.app.Fragment

class FragmentViewModelOwner(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
