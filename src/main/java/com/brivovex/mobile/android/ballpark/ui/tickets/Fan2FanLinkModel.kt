/*
 * Immutable value holding a team id, club name and ticket-selling URL, kept from code shrinking.
 */
package com.brivovex.mobile.android.ballpark.ui.tickets

import androidx.annotation.Keep

@Keep
data class Fan2FanLinkModel(val teamID: Int, val club: String, val sellTicketsURL: String)
