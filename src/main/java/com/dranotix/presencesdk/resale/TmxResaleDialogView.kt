/*
 * Dialog that creates a bare container and places the resale SDK page into it as a child fragment.
 * It passes on the ticket file name it received through newInstance. The page is added only on
 * first creation.
 */
package com.dranotix.presencesdk.resale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.dranotix.presencesdk.common.TmxSpecificSeatSelectionView
import com.dranotix.presencesdk.resale.resalesdk.TmxResaleSdkView

/**
 * The resale flow's dialog: hosts the resale SDK page (TmxResaleSdkView) for the tickets stored in
 * the file named by "event_tickets".
 */
class TmxResaleDialogView : DialogFragment() {

    /**
     * The generated id gives the child transaction a container to replace into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager already holds the page, and replacing it
        // again would reset the page's state.
        if (savedInstanceState == null) {
            // A missing argument becomes an empty file name rather than null.
            val fileName = arguments?.getString(EXTRA_EVENT_TICKETS) ?: ""
            childFragmentManager.beginTransaction()
                .replace(view.id, TmxResaleSdkView.newInstance(fileName, TmxSpecificSeatSelectionView.TicketOperation.RESALE))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_EVENT_TICKETS = "event_tickets"

        @JvmStatic
        fun newInstance(eventTicketsFileName: String): TmxResaleDialogView =
            TmxResaleDialogView().apply { arguments = Bundle().apply { putString(EXTRA_EVENT_TICKETS, eventTicketsFileName) } }
    }
}
