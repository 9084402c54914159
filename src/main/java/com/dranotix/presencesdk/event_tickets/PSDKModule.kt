package com.dranotix.presencesdk.event_tickets

/** A module shown under an order's tickets (SDK modules and the host's custom ones). */
interface PSDKModule
