/*
 * Returns the fragment's host activity when called, and throws if the fragment is not attached at
 * that moment.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    override operator fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
