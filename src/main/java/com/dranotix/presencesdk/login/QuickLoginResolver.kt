/*
 * Decides whether quick login applies to modern accounts by reading four flags from the
 * ConfigManager for the given context.
 */
package com.dranotix.presencesdk.login

import android.content.Context

/**
 * Quick login resolver | Responsible for quick login and modern account resolution.
 */
class QuickLoginResolver(
    private val context: Context
) {

    fun isQuickLoginAndModernAccounts(): Boolean {
        val configManager = ConfigManager.getInstance(context)

        val quickLoginEnabled = configManager.quickLogin
        val disableQuickLogin = configManager.disableQuickLogin
        val mHostLoginModernAccounts = configManager.mHostLoginModernAccountsEnabled
        val mArchticsLoginModernAccounts = configManager.mArchticsLoginModernAccountsEnabled

        // For example, host modern accounts on and quickLogin on gives true, but setting
        // disableQuickLogin overrides it to false.
        return ((mHostLoginModernAccounts || mArchticsLoginModernAccounts) && quickLoginEnabled && !disableQuickLogin)
    }
}
