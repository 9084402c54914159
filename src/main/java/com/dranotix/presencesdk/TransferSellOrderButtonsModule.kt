/*
 * Builds a three-button module for one event and turns each tap into an intent started through the
 * activity result launcher. Each button works from its own slice of the orders: transfer-eligible
 * ones for the left, resale-eligible ones for the middle, and all of them for the right. When the
 * slice holds exactly one order with tickets, that order's first ticket id is used directly;
 * otherwise a selection dialog supplies the id. Button visibility comes from the buttonsState
 * entries, applied after the texts are set.
 */
package com.dranotix.presencesdk

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.presencesdk.event_tickets.ModuleBase
import com.dranotix.presencesdk.event_tickets.OrderData
import com.dranotix.presencesdk.event_tickets.SelectOrdersDialogView
import com.dranotix.presencesdk.event_tickets.TransferSellOrderHandler
import com.dranotix.presencesdk.event_tickets.filterByResaleElegible
import com.dranotix.presencesdk.event_tickets.filterByTransferElegible
import com.dranotix.presencesdk.util.CommonUtils

/**
 * Several buttonsState entries may name the same button; each one is applied in turn.
 */
class TransferSellOrderButtonsModule(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val eventId: String,
    private val orderDataList: ArrayList<OrderData>,
    private val transferSellOrderHandler: TransferSellOrderHandler,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private vararg val buttonsState: ButtonsState
) {

    fun build(): ModuleBase {
        return ModuleBase(context).apply {
            setLeftButtonText(context.getString(R.string.presence_sdk_send_tickets))
            setMiddleButtonText(context.getString(R.string.presence_sdk_sell_tickets))
            setRightButtonText(context.getString(R.string.presence_sdk_orders))

            // Only the three button views are touched here; the click listeners are bound
            // afterwards whatever the state.
            applyButtonStates(this)

            // The transfer list is filtered on each tap, whereas the sell and orders lists are
            // fixed when build runs, so later changes to orderDataList reach only this button.
            bindLeftClick(this) {
                intentActivityResultLauncher.launch(transferSellOrderHandler.transfer(context, eventId, it))
            }

            setMiddleClickListener(buildOrderClickListener(orderDataList.filterByResaleElegible()) {
                intentActivityResultLauncher.launch(
                    transferSellOrderHandler.sell(this@TransferSellOrderButtonsModule.context, eventId, it)
                )
            })

            setRightClickListener(buildOrderClickListener(orderDataList) {
                intentActivityResultLauncher.launch(
                    transferSellOrderHandler.order(this@TransferSellOrderButtonsModule.context, eventId, it)
                )
            })
        }
    }

    private fun applyButtonStates(
        module: ModuleBase
    ) {
        // A VISIBLE entry leaves its view unchanged, so a button without an entry keeps the
        // layout's default.
        buttonsState.forEach { state ->
            val view = module.findViewById<View>(
                when (state.buttonType) {
                    ButtonsState.ButtonType.TRANSFER -> R.id.presence_sdk_module_btn1
                    ButtonsState.ButtonType.SELL -> R.id.presence_sdk_module_btn2
                    ButtonsState.ButtonType.ORDER -> R.id.presence_sdk_module_btn3
                }
            )
            when (state.visibilityType) {
                ButtonsState.VisibilityType.HIDDEN -> {
                    view.visibility = View.GONE
                }

                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(view)
                else -> {}
            }
        }
    }

    private fun bindLeftClick(
        moduleBase: ModuleBase,
        onOrderSelected: (String) -> Unit
    ) {
        moduleBase.setLeftClickListener {
            val orders = orderDataList.filterByTransferElegible()

            // For example, one order with two tickets launches directly, while zero orders or one
            // ticketless order opens the dialog, the first with an empty list.
            if (hasSingleTransferableOrder(orders)) {
                onOrderSelected(getSingleOrderId(orders))
            } else {
                showOrdersDialog(orders, onOrderSelected)
            }
        }
    }

    private fun getSingleOrderId(orders: ArrayList<OrderData>): String {
        // Relies on hasSingleTransferableOrder having confirmed one order with at least one
        // ticket; a null id becomes an empty string.
        return orders[0].tickets[0].mEncodedOrderId ?: ""
    }

    private fun showOrdersDialog(orders: ArrayList<OrderData>, onOrderSelected: (String) -> Unit) {
        SelectOrdersDialogView.newInstance(orders).apply {
            // The listener is attached after show, and the choice only arrives later through it.
            show(this@TransferSellOrderButtonsModule.fragmentManager, "SelectOrdersDialogView")
            listener = object : SelectOrdersDialogView.OrderSelectorListener {
                override fun select(orderData: OrderData) {
                    onOrderSelected(getOrderIdFromSelected(orderData))
                }
            }
        }
    }

    // Prefers the order's own id, then the first ticket carrying one.
    private fun getOrderIdFromSelected(orderData: OrderData): String {
        // Blank ids count as missing; if none is found an empty string is passed to the handler.
        return orderData.order?.encodedOrderId?.takeIf { it.isNotBlank() }
            ?: orderData.tickets.firstOrNull { !it.mEncodedOrderId.isNullOrBlank() }?.mEncodedOrderId
            ?: ""
    }

    /**
     * The ticket check guards the tickets[0] access in getSingleOrderId.
     */
    private fun hasSingleTransferableOrder(orders: ArrayList<OrderData>) =
        orders.size == 1 && orders[0].tickets.isNotEmpty()

    /**
     * The returned lambda captures the list as filtered at build time.
     */
    private fun buildOrderClickListener(
        filteredOrders: ArrayList<OrderData>,
        onOrderSelected: (String) -> Unit
    ): (View) -> Unit = {
        if (hasSingleTransferableOrder(filteredOrders)) {
            onOrderSelected(getSingleOrderId(filteredOrders))
        } else {
            showOrdersDialog(filteredOrders, onOrderSelected)
        }
    }

    data class ButtonsState(
        val buttonType: ButtonType,
        val visibilityType: VisibilityType
    ) {
        enum class ButtonType {
            TRANSFER, SELL, ORDER
        }

        enum class VisibilityType {
            VISIBLE, HIDDEN, DISABLED
        }
    }
}
