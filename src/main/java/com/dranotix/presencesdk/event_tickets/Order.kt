/*
 * Holds one order's identifiers and an optional location, and every field may be null. @Parcelize
 * generates the Parcelable code, so an Order can be put in Bundles and Intents.
 */
package com.dranotix.presencesdk.event_tickets

import android.os.Parcelable
import com.dranotix.presencesdk.PresenceModuleDelegate
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: PresenceModuleDelegate.LatLng?
) : Parcelable
