/*
 * Holds link-click parameters that Gson maps from JSON keys prefixed with $, + and ~ onto Kotlin
 * properties; deeplinkPath is the only nullable one.
 */
package com.brivovex.mobile.android.ballpark.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BranchModel(
    @SerializedName("\$deeplink_path")
    val deeplinkPath: String?,
    @SerializedName("\$marketing_title")
    val marketingTitle: String,
    @SerializedName("\$one_time_use")
    val oneTimeUse: Boolean,
    @SerializedName("+click_timestamp")
    val clickTimestamp: Int,
    @SerializedName("+clicked_branch_link")
    val clickedBranchLink: Boolean,
    @SerializedName("+is_first_session")
    val isFirstSession: Boolean,
    @SerializedName("+match_guaranteed")
    val matchGuaranteed: Boolean,
    @SerializedName("~campaign")
    val campaign: String,
    @SerializedName("~channel")
    val channel: String,
    @SerializedName("~creation_source")
    val creationSource: Int,
    @SerializedName("~feature")
    val feature: String,
    @SerializedName("~id")
    val id: Long,
    @SerializedName("~marketing")
    val marketing: Boolean,
    @SerializedName("~referring_link")
    val referringLink: String,
)
