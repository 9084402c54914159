/*
 * Holds one ticket's event, seat, order, delivery and print data as an immutable data class, with
 * equality, hashing and copy derived from every constructor property.
 */
package com.dranotix.presencesdk.event_tickets

/**
 * Most fields may be null, but both purchase dates, print status, print eligibility and order
 * source must be non-null strings.
 */
data class PSDKEventTicket(
        val mEventId:String?,
        val mEventCode:String?,
        val mEventName:String?,
        val mTicketId:String?,
        val mTicketType:String?,
        val mSeatLabel:String?,
        val mSectionLabel:String?,
        val mRowLabel:String?,
        val mOrderId:String?,
        val mOrderStatus:String?,
        val delivery:TmxEventTicketsResponseBody.Delivery?,
        val mDeliveryServiceType:String?,
        val mTransferStatus:String?,
        val mPurchaseDate:String,
        val mOrderPurchaseDate:String,
        val mPrintStatus:String,
        val mPrintEligibility:String,
        val mOrderSource:String,
        val mEventCPRStatus:String?

)
