/*
 * Base fragment that gives ticket scan views a `TicketViewModel` and a `TicketsViewModel`, both
 * obtained through Koin's `viewModel()` delegate.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.scanview

import androidx.fragment.app.Fragment
import app.viewmodel.TicketViewModel
import app.viewmodel.TicketsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Common definitions for ticket scan views.
 */
open class BaseTicketScanViewFragment : Fragment() {

    val scanViewModel: TicketViewModel by viewModel()
    val ticketViewModel: TicketsViewModel by viewModel()

}
