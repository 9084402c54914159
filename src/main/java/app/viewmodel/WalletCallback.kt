/*
 * Lets a caller receive a loaded WalletResponse through a single callback.
 */
package app.viewmodel

import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse

interface WalletCallback {

     fun onWalletLoaded(walletResponse: WalletResponse)
}
