package com.dranotix.presencesdk.transfer.inapp.invites.remote.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The invites endpoint's answer: a JSON array of invites. */
internal fun invitesResponsefromJson(json: String): List<InvitesResponse> =
    Gson().fromJson<List<InvitesResponse>>(json, object : TypeToken<List<InvitesResponse>>() {}.type) ?: emptyList()
