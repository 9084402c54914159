/*
 * Lets the user pick a resale-eligible order and opens that order's sell page in a web view.
 * invoke filters orderDataList and shows a selection dialog. The dialog's listener builds the sell
 * URL for the chosen order and launches the web view intent through intentActivityResultLauncher,
 * so the result is returned to whoever registered that launcher.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.presencesdk.login.ConfigManager

class ResellUSModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: ArrayList<OrderData>,
    private val configManager: ConfigManager,
    private val locale: String,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
) {
    /**
     * The query string is built once, on first use, from the locale given to the constructor.
     */
    private val queryLazy: Lazy<String> = lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${locale}"
    }

    private val query: String by queryLazy

    fun OrderData.openSellOrderWebView() {
        // Nothing is launched when the order or its encoded order id is null;
        // configManager.isCanada picks the cookie domain and the URL host.
        order?.let {
            it.encodedOrderId?.let { orderId ->
                var domainUrl = if (configManager.isCanada) ".ticketmaster.ca" else ".dranotix.com"
                var url = "https://my$domainUrl/order/$orderId/sell$query"

                intentActivityResultLauncher.launch(
                    TransferSellOrdersWebView.openWebWithCookie(
                        context, domainUrl, url, "SOTC", eventId
                    )
                )
            }
        }
    }

    operator fun invoke() {
        val orders = filterByResaleElegible(orderDataList)

        // newInstance may return null, and then no dialog is shown and no listener is set.
        SelectOrdersDialogView.newInstance(ArrayList(orders)).also {
            it?.apply {
                show(childFragmentManager, "SelectOrdersDialogView")
                listener = object : SelectOrdersDialogView.OrderSelectorListener {
                    override fun select(orderData: OrderData) {
                        orderData.openSellOrderWebView()
                    }
                }
            }
        }
    }
}
