/*
 * Holds one template message's settings as nested data: display rules such as show count, target
 * views and minutes between views, plus optional screens made of typed UI elements. Every
 * constructor property is nullable, so each one may be absent.
 */
package com.brivovex.mobile.android.ballpark.data.messagemanager

import androidx.annotation.Keep

/**
 * Config for a template message
 */
@Keep
data class TemplateMessageConfig(
        val numberOfTimesToShow: Int?,
        val presentationMode: String?,
        val requiresUserHasTickets: Boolean?,
        val requiresUserHasUnVerifiedEmail: Boolean?,
        val screens: List<Screen>?,
        val showOnViews: List<String>?,
        val template: MessageConfigTemplateType?,
        val timeBetweenViewsInMinutes: Int?
) {
    /** Whether to show the confidence screen */
    var confidenceScreenEnabled: Boolean = false

    /**
     * One screen of the message, made of UI elements; the element list itself may be null.
     */
    @Keep
    data class Screen(val uiElements: List<UIElement>?) {
        @Keep
        data class UIElement(
                val action: String?,
                val content: String?,
                val type: UIElementType?
        )
    }
}
