/*
 * Lists the kinds of UI element a template screen can hold; Gson maps each @SerializedName string
 * to its constant, so "msg" becomes MESSAGE.
 */
package com.brivovex.mobile.android.ballpark.data.messagemanager

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class UIElementType {
    @SerializedName("pageTitle")
    TITLE,
    @SerializedName("subtitle")
    SUBTITLE,
    @SerializedName("msg")
    MESSAGE,
    @SerializedName("button")
    BUTTON,
    @SerializedName("navButton")
    NAV_BUTTON
}
