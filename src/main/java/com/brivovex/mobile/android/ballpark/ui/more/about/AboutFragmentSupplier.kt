/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package com.brivovex.mobile.android.ballpark.ui.more.about

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

internal class AboutFragmentSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
