/*
 * Holds one event's details, reusing the nested types of the event list response body for image,
 * date, branding, health check, venue, attraction, host orders and ticket management. Every one of
 * the twenty-four constructor properties is nullable. As a data class, it bases equality, hashing,
 * copy and toString on all of them.
 */
package com.dranotix.presencesdk

import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody

data class PresenceEvent(
    val identifier: String?,
    val uniqueIdentifier: String?,
    val hostIdentifier: String?,
    val name: String?,
    val imageInfo: TmxEventListResponseBody.EventImage?,
    val url: String?,
    val code: String?,
    val status: String?,
    val color: String?,
    val dateInfo: TmxEventListResponseBody.EventDate?,
    val isPastEvent: Boolean?,
    val isHostEvent: Boolean?,
    val isSeriesChild: Boolean?,
    val isStreaming: Boolean?,
    val isSportXREvent: Boolean?,
    val promoterBranding: TmxEventListResponseBody.PromoterBranding?,
    val healthCheck: TmxEventListResponseBody.HealthCheck?,
    val venue: TmxEventListResponseBody.Venue?,
    val attraction: TmxEventListResponseBody.Attraction?,
    val hostOrderInfos: List<TmxEventListResponseBody.HostOrder>?,
    val hostOrderIDs: List<String>?,
    val ticketCount: Int?,
    val isF2FExchangeEnabled: Boolean?,
    val ticketManagement: TmxEventListResponseBody.TicketManagement?
)
