/*
 * Draws a month header row by formatting the row's date label for order history headers and
 * showing it in upper case using the device's default locale.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter;

import android.view.View;

import butterknife.BindView;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import java.util.Locale;

class OrderHistoryHeaderViewHolder extends OrderHistoryViewHolder {
    @BindView(R.id.moo_header_text_data)
    OverrideTextView headerData;

    OrderHistoryHeaderViewHolder(View itemView, RecyclerViewItemGestureDelegate delegate, CommonFormatters common) {
        super(itemView, delegate, common);
    }

    @Override
    public void bind(OrderHistoryAdapter.AdapterItem item) {
        // The date label is the string that the adapter took from getBestAvailableDate for the
        // first order in this group.
        String headerText = getCommonFormatters().getFormattedOrderHistoryHeaderDate(item.getDateLabel());
        headerData.setText(headerText.toUpperCase(Locale.getDefault()));
    }
}
