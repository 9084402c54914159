/*
 * Builds a venue concession card with order and wallet buttons, and each button reports clicks
 * tagged with the module's instance string. Modules come only from Builder.build, which rejects an
 * empty instance. Each view forwards a button press to the caller's listener as a
 * VenueNextViewClick.
 */
package com.dranotix.presencesdk.venuenext

import android.content.Context
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.event_tickets.ModuleBase

class VenueNextModule {
    val instance: String

    /**
     * Private so only Builder.build, after its empty check, can create a module.
     */
    private constructor(builder: Builder) {
        this.instance = builder.instance
    }

    fun createVenueNextView(
        context: Context,
        listener: (VenueNextViewClick) -> Unit
    ): ModuleBase {

        val venueNextView = ModuleBase(context)
        venueNextView.setHeader(R.layout.presence_sdk_venue_concession_image)
        venueNextView.setLeftButtonText(context.getString(R.string.presence_sdk_order))
        venueNextView.setLeftClickListener {
            listener.invoke(VenueNextViewClick(instance, VenueNextAction.ORDER))
        }

        venueNextView.setMiddleButtonText(context.getString(R.string.presence_sdk_wallet))
        venueNextView.setMiddleClickListener {
            listener.invoke(VenueNextViewClick(instance, VenueNextAction.WALLET))
        }

        return venueNextView
    }

    data class VenueNextViewClick(
        val instance: String, val venueNextAction: VenueNextAction
    )

    /**
     * instance is a var, so it can change freely until build checks it.
     */
    data class Builder(
        var instance: String
    ) {

        @Throws(IllegalArgumentException::class)
        fun build(): VenueNextModule {
            // Only an exact empty string fails; a blank value like " " passes.
            if (instance.isEmpty()) {
                throw IllegalArgumentException("The instance field cannot be empty")
            }

            return VenueNextModule(this)
        }
    }
}
