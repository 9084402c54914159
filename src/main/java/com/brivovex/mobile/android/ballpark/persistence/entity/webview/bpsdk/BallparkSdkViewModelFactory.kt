/*
 * Supplies a BallparkSdkViewModel built from two held view models and an app date to a
 * ViewModelProvider.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.webview.bpsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.joda.time.DateTime
import viewmodel.BallparkSdkViewModel
import viewmodel.TicketAccountsViewModel
import viewmodel.TodayTicketsViewModel

class BallparkSdkViewModelFactory(
    private val ticketAccountsViewModel: TicketAccountsViewModel,
    private val todayTicketsViewModel: TodayTicketsViewModel,
    private val appDate: DateTime
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Builds the view model from the constructor arguments without looking at modelClass, then
     * casts it to the requested type T.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return BallparkSdkViewModel(
            ticketAccountsViewModel,
            todayTicketsViewModel,
            appDate) as T
    }
}
