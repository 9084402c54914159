package com.brivovex.mobile.android.moosdk.model.bypass.order;

import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders orders newest first by their best available date (updated, carted, then created);
 * orders whose date cannot be read come last.
 */
public class OrderDateComparator implements Comparator<ApiOrder> {

    private final CommonFormatters commonFormatters;

    public OrderDateComparator(CommonFormatters commonFormatters) {
        this.commonFormatters = commonFormatters;
    }

    @Override
    public int compare(ApiOrder a, ApiOrder b) {
        Date dateA = commonFormatters.getFormattedOrderHistoryDate(commonFormatters.getBestAvailableDate(a));
        Date dateB = commonFormatters.getFormattedOrderHistoryDate(commonFormatters.getBestAvailableDate(b));
        if (dateA == null) {
            return dateB == null ? 0 : 1;
        }
        if (dateB == null) {
            return -1;
        }
        return dateB.compareTo(dateA);
    }
}
