/*
 * Callback contract for two user actions: closing, and linking an account.
 */
package com.brivovex.mobile.android.ballpark.ui.today

interface LinkAccountListener {
    fun onCloseClick()
    fun onLinkAccountClick()
}
