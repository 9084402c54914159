/*
 * Links the header holder's text field to its view in the row layout and clears that link on
 * unbind, following the ButterKnife binding pattern.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class OrderHistoryHeaderViewHolder_ViewBinding implements Unbinder {
    private OrderHistoryHeaderViewHolder target;

    public OrderHistoryHeaderViewHolder_ViewBinding(OrderHistoryHeaderViewHolder target, View source) {
        this.target = target;

        // Fails at bind time if the inflated layout lacks a view with this id or the view is not
        // an OverrideTextView.
        target.headerData = Utils.findRequiredViewAsType(source, R.id.moo_header_text_data, "field 'headerData'", OverrideTextView.class);
    }

    @Override
    public void unbind() {
        OrderHistoryHeaderViewHolder target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerData = null;
    }
}
