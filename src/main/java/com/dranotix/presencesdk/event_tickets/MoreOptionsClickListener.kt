package com.dranotix.presencesdk.event_tickets

import android.view.View

/**
 * On click listener for more options button
 */
internal class MoreOptionsClickListener(private val presenter: TmxTicketsPagerContract.Presenter) :
    View.OnClickListener {

    /**
     * Ignores the clicked view, which may be null; forwards to the presenter.
     */
    override fun onClick(view: View?) {
        presenter.onMoreOptionsTapped()
    }
}
