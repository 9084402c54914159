/*
 * An activity that shows an in-app ticket transfer invite and lets the user accept or deny it.
 * newInstance starts it from a fragment with the invite model as an extra. onCreate builds
 * EventDetailsDIFactory over the shared request queue, passes the model to uiActions for display,
 * wires accept to screenController.acceptTicket and deny to finish, then calls listenInvite.
 */
package com.dranotix.presencesdk.transfer.inapp.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.base.TmxBaseActivity
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.presencesdk.transfer.inapp.details.di.EventDetailsDIFactory
import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel

class TransferInAppDetailsActivity : TmxBaseActivity() {

    companion object {
        /**
         * Intent key for the EventDetailUIModel, which onCreate reads back with getSerializable.
         */
        const val EXTRA_EVENT_DETAILS = "EVENT_DETAILS"

        /**
         * The Intent uses the fragment's host activity as its context.
         */
        fun newInstance(from: Fragment, eventDetails: EventDetailUIModel) {
            from.startActivity(
                Intent(from.activity, TransferInAppDetailsActivity::class.java).apply {
                    putExtra(EXTRA_EVENT_DETAILS, eventDetails)
                }
            )
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.presence_sdk_tb_transfer_inapp_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so getToolbar can find the toolbar even if the
        // base class asks for it during its own onCreate.
        setContentView(R.layout.presence_sdk_fragment_transfer_inapp_details)
        super.onCreate(savedInstanceState)
        getToolbar().setNavigationOnClickListener { finish() }

        val requestQueue = TmxNetworkRequestQueue.getInstance(this)
        val diFactory = EventDetailsDIFactory(this, requestQueue)
        (intent.extras?.getSerializable(EXTRA_EVENT_DETAILS) as? EventDetailUIModel)?.also {
            val eventDetails = it
            diFactory.uiActions.showDetails(eventDetails)
            val acceptButton =
                findViewById<ButtonAcceptInvite>(R.id.presence_sdk_transfer_inapp_details_accept_button)
            acceptButton.setOnClickListener(
                AcceptInviteClickListener(
                    eventDetails,
                    this,
                    diFactory
                )
            )
        }
        findViewById<View>(R.id.presence_sdk_transfer_inapp_details_deny_button).setOnClickListener {
            finish()
        }
        diFactory.screenController.listenInvite()
    }

    /**
     * On click, asks the screen controller to accept the invite identified by the model's
     * inviteId.
     */
    class AcceptInviteClickListener(
        private val model: EventDetailUIModel,
        private val activity: TransferInAppDetailsActivity,
        private val factory: EventDetailsDIFactory
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            factory.screenController.acceptTicket(model.inviteId)
        }
    }
}
