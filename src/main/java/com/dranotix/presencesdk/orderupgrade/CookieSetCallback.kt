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
     * Opens the page in the SDK's web view, which shares the cookie store, whether or not the
     * cookie was stored; the Boolean result is not read.
     */
    override fun onReceiveValue(it: Boolean?) {
        upgrade.openOrderUpgradeInApp(forClientID, context)
    }
}
