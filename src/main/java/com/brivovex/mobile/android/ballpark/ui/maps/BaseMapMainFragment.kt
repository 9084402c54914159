/*
 * Gives map screens a shared `MapViewModel` obtained through Koin's `viewModel` delegate.
 */
package com.brivovex.mobile.android.ballpark.ui.maps

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.MapViewModel

open class BaseMapMainFragment : Fragment() {
    val mapViewModel: MapViewModel by viewModel()
}
