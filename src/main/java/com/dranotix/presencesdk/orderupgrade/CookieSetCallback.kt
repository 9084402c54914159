package com.dranotix.presencesdk.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import android.webkit.ValueCallback

internal class CookieSetCallback(private val manager: CookieManager,
                        private val upgrade: OrderUpgrade,
                        private val cookie: String,
                        private val forClientID: String?,
                        private val context: Context): ValueCallback<Boolean> {
    /**
     * Opens the page whether or not the cookie was stored; the Boolean result is not read.
     */
    override fun onReceiveValue(it: Boolean?) {
        upgrade.openOrderUpgradeExternal(forClientID, context)
    }
}
