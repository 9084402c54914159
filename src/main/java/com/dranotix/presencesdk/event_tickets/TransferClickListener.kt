/*
 * Routes each click on the attached view to the presenter's handleTransfer call, without
 * inspecting the view.
 */
package com.dranotix.presencesdk.event_tickets

import android.view.View

/**
 * On Click listener for transfer button
 */

 internal class TransferClickListener(
    private val presenter: TmxTicketsPagerContract.Presenter
    ) : View.OnClickListener {

    override fun onClick(view: View?) {
        presenter.handleTransfer()
    }
}
