package com.dranotix.presencesdk.event_tickets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.presencesdk.R

/**
 * Lets the member pick one of several orders; the listener hears the picked one. The orders live
 * in the dialog only, so a dialog recreated without them closes itself.
 */
class SelectOrdersDialogView : DialogFragment() {

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    var listener: OrderSelectorListener? = null
    private var orders: List<OrderData> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (orders.isEmpty()) dismissAllowingStateLoss()
        val labels = orders.map { data ->
            data.order?.displayOrderId ?: data.order?.orderId ?: data.tickets.firstOrNull()?.mOrderId ?: ""
        }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.presence_sdk_orders)
            .setItems(labels) { _, which -> listener?.select(orders[which]) }
            .setNegativeButton(R.string.presence_sdk_cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(orders: ArrayList<OrderData>): SelectOrdersDialogView =
            SelectOrdersDialogView().apply { this.orders = orders }
    }
}
