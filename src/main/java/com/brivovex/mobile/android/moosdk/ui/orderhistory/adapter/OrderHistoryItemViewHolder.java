/*
 * Draws one order row in three lines: the location name, the location description with its first
 * word capitalized, and a status line joined with the order's date and time. Blank names and
 * descriptions fall back to a placeholder string. Statuses for cancelled, refunded and voided
 * orders use fixed labels. Any other status is formatted either as a plain status or as a
 * fulfillment status, depending on whether the customization helper reports defaults.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

class OrderHistoryItemViewHolder extends OrderHistoryViewHolder {
    @BindView(R.id.moo_orderhistory_arrow)
    ImageView icon;
    @BindView(R.id.moo_orderhistory_first_line)
    OverrideTextView firstLine;
    @BindView(R.id.moo_orderhistory_second_line)
    OverrideTextView secondLine;
    @BindView(R.id.moo_orderhistory_third_line)
    OverrideTextView thirdLine;
    private final CustomizationsHelper customizationsHelper;
    private final OverrideStrings overrideStrings;

    OrderHistoryItemViewHolder(View itemView, RecyclerViewItemGestureDelegate delegate, CommonFormatters common, CustomizationsHelper helper, OverrideStrings overrideStr) {
        super(itemView, delegate, common);
        customizationsHelper = helper;
        overrideStrings = overrideStr;
    }

    /**
     * Text is set only when both the row and its order are present; otherwise the recycled view
     * keeps whatever it showed before.
     */
    @Override
    public void bind(OrderHistoryAdapter.AdapterItem item) {
        if (item != null) {
            final ApiOrder order = item.getApiOrder();
            if (order != null) {
                firstLine.setText(getFirstLineText(order));
                secondLine.setText(getSecondLineText(order));
                thirdLine.setText(getThirdLineText(order));
            }
        }

        // The arrow tint is applied even when there is nothing to bind, so every row shows the
        // configured primary color.
        icon.setColorFilter(customizationsHelper.getPrimaryTint());
    }

    /**
     * An empty or null location name is replaced by the empty-location string.
     */
    private String getFirstLineText(ApiOrder order) {
        String location = order.getLocationName();
        if (TextUtils.isEmpty(location) && itemView != null) {
            location = getString(itemView.getContext(), R.string.moo_location_empty_text);
        }
        return location;
    }

    /**
     * Uses the same placeholder as the first line when the description is blank, then capitalizes
     * its first word.
     */
    private String getSecondLineText(ApiOrder order) {
        String desc = order.getLocationDescription();
        if (TextUtils.isEmpty(desc) && itemView != null) {
            desc = getString(itemView.getContext(), R.string.moo_location_empty_text);
        }

        return getCommonFormatters().capitalizeFirstWord(desc);
    }

    /**
     * The three terminal statuses take their labels from the override strings. Any other value
     * falls through to getStatus. A non-empty result is then put into the line format together
     * with the long date and the time, both derived from the best available date.
     */
    private String getThirdLineText(ApiOrder order) {
        String status = null;
        switch (order.getStatus()) {
            case "cancelled":
                status = overrideStrings.getString(R.string.moo_order_status_cancelled_label);
                break;
            case "refunded":
                status = overrideStrings.getString(R.string.moo_order_status_refunded_label);
                break;
            case "voided":
                status = overrideStrings.getString(R.string.moo_order_status_voided_label);
                break;
            default:
                break;
        }

        Context context = itemView.getContext();
        CommonFormatters common = getCommonFormatters();
        if (TextUtils.isEmpty(status)) {
            status = getStatus(common, order);
        }

        if (!TextUtils.isEmpty(status)) {
            String date = common.getBestAvailableDate(order);
            // When no date is available, the bare status text is shown without any date or time.
            if (date != null) {
                status = context.getString(R.string.moo_orderhistory_line_format, status,
                        common.getFormattedOrderHistoryLongDate(date), common.getFormattedOrderTime(date));
            }
        }

        return status;
    }

    /**
     * Returns "-" when there is no context to look the resource up in.
     */
    private String getString(Context context, int strRes) {
        return context != null ? context.getString(strRes) : "-";
    }

    /**
     * useDefaults selects formatting based only on the status string; otherwise the whole order is
     * handed to the fulfillment status formatter.
     */
    private String getStatus(CommonFormatters common, ApiOrder order) {
        return customizationsHelper.useDefaults() ? common.formatStatus(overrideStrings, order.getStatus()) :
                common.formatFulfillmentStatus(overrideStrings, order);
    }
}
