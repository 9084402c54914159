/*
 * Holds the ticket screen's state. fetchTickets runs the TicketsFetcher in viewModelScope and
 * publishes its Either result through the tickets LiveData, and deleteTempFiles clears the cached
 * ticket files on the IO dispatcher. Factory hands back an already built instance, so the caller
 * supplies the fetcher and the deleter.
 */
package com.dranotix.presencesdk.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketsContainerViewModel(
        private val ticketsFetcher: TicketsFetcher,
        private val ticketsTempFilesDeleter: FileDeleter
) : ViewModel() {

    private val ticketsLiveData = MutableLiveData<Either<String, TicketsFetcher.Response>>()

    val tickets: LiveData<Either<String, TicketsFetcher.Response>>
        get() = ticketsLiveData

    // Deletes the three cached ticket files concurrently; returns the job of the last deletion.
    suspend fun deleteTempFiles(): Job = withContext(Dispatchers.IO) {
        // withContext does not return until all three launched children have finished.
        launch { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_for_barcode_view.ser") }
        launch { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_resell_flow.ser") }
        launch { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_send_flow.ser") }
    }

    fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean) {
        viewModelScope.launch {
            // postValue delivers the result to observers on the main thread, and if several posts
            // arrive before it runs, only the last one is seen.
            ticketsLiveData.postValue(ticketsFetcher.fetchTickets(eventInfo, isNfcSupported))
        }
    }

    class Factory(private val viewModel: TicketsContainerViewModel) : ViewModelProvider.Factory {
        /**
         * The same instance is returned whatever modelClass asks for, through an unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
