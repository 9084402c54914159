/*
 * Links the order row holder's three text lines and its arrow icon to views in the row layout by
 * id, and clears all four fields on unbind, following the ButterKnife binding pattern.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class OrderHistoryItemViewHolder_ViewBinding implements Unbinder {
    private OrderHistoryItemViewHolder target;

    public OrderHistoryItemViewHolder_ViewBinding(OrderHistoryItemViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time with the quoted field name if the view is missing or has
        // the wrong type, so the layout must contain all four ids.
        target.firstLine = Utils.findRequiredViewAsType(source, R.id.moo_orderhistory_first_line, "field 'firstLine'", OverrideTextView.class);
        target.secondLine = Utils.findRequiredViewAsType(source, R.id.moo_orderhistory_second_line, "field 'secondLine'", OverrideTextView.class);
        target.thirdLine = Utils.findRequiredViewAsType(source, R.id.moo_orderhistory_third_line, "field 'thirdLine'", OverrideTextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.moo_orderhistory_arrow, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        OrderHistoryItemViewHolder target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind throws rather
        // than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstLine = null;
        target.secondLine = null;
        target.thirdLine = null;
        target.icon = null;
    }
}
