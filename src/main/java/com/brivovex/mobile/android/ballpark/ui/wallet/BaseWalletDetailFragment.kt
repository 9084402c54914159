/*
 * Open base class that gives wallet detail fragments two view models resolved through Koin.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.EmailVerificationViewModel
import app.viewmodel.TicketsViewModel

open class BaseWalletDetailFragment : Fragment() {
    /**
     * Created lazily on first access and kept in this fragment's own view model store.
     */
    val walletViewModel by viewModel<TicketsViewModel>()
    val detailViewModel by viewModel<EmailVerificationViewModel>()
}
