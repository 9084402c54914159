/*
 * A fragment with no logic that shows the loading layout; it inflates the layout without attaching
 * it and leaves that to its container.
 */
package com.dranotix.presencesdk.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dranotix.presencesdk.R

/** What the tickets screen shows while the tickets load. */
class TmxTicketsLoadingView : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.presence_sdk_view_tickets_loading, container, false)

    companion object {
        @JvmStatic
        fun newInstance(): TmxTicketsLoadingView = TmxTicketsLoadingView()
    }
}
