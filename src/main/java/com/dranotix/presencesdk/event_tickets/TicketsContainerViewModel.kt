package com.dranotix.presencesdk.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.t_2
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import m4.g0_2
import m4.h0_2
import m4.w_2
import uv.b2_2
import uv.e1_2
import uv.j_2

class TicketsContainerViewModel(
        private val ticketsFetcher: TicketsFetcher,
        private val ticketsTempFilesDeleter: FileDeleter
) : g0_2() {

    private val ticketsLiveData = w_2<Either<String, TicketsFetcher.Response>>()

    val tickets: LiveData<Either<String, TicketsFetcher.Response>>
        get() = ticketsLiveData

    // Deletes the three cached ticket files concurrently; returns the job of the last deletion.
    suspend fun deleteTempFiles(): b2_2 = j_2.g(e1_2.b()) {
        j_2.d(this) { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_for_barcode_view.ser") }
        j_2.d(this) { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_resell_flow.ser") }
        j_2.d(this) { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_send_flow.ser") }
    }

    /**
     * Each call starts its own coroutine and posts the fetcher's result to tickets, whether Left
     * or Right. If calls overlap, the one that finishes last sets the value.
     */
    fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean) {
        j_2.d(h0_2.a(this)) {
            ticketsLiveData.q(ticketsFetcher.fetchTickets(eventInfo, isNfcSupported))
        }
    }

    /**
     * Ignores modelClass and always returns the instance it was built with, through an unchecked
     * cast.
     */
    class Factory(private val viewModel: TicketsContainerViewModel) : t_2.b_2 {
        override fun <T : g0_2?> create(modelClass: Class<T>) = viewModel as T
    }
}
