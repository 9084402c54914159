/*
 * Turns a list of orders into a flat list of rows for a RecyclerView, putting a header row before
 * each run of orders that share a calendar month and year. updateItems rebuilds the rows and
 * refreshes the view. The row type picks which view holder is inflated, and each holder draws its
 * own row through bind. getOrderAtPosition maps a tapped position back to its order. The
 * formatters, customization helper and override strings are passed through to the holders.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.order.OrderDateComparator;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryViewHolder> {

    /**
     * A single row: either a header that carries a date label or an order. TYPE_NOTHING is only
     * the field's starting value, since both constructors overwrite it.
     */
    static class AdapterItem {
        static final int TYPE_NOTHING = -1;
        static final int TYPE_HEADER = 0;
        static final int TYPE_ORDER = 1;

        private int type = TYPE_NOTHING;
        private String dateLabel = null;
        private ApiOrder apiOrder = null;

        AdapterItem(int type, ApiOrder order) {
            this.type = type;
            this.apiOrder = order;
        }

        AdapterItem(int type, String dateLabel) {
            this.type = type;
            this.dateLabel = dateLabel;
        }

        String getDateLabel() {
            return dateLabel;
        }

        public ApiOrder getApiOrder() {
            return apiOrder;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Rows in display order, with headers mixed among orders; positions in the RecyclerView index
     * straight into this list.
     */
    private List<AdapterItem> items = new ArrayList<>();
    private CommonFormatters commonFormatters = null;

    private RecyclerViewItemGestureDelegate delegate = null;
    private final CustomizationsHelper customizationsHelper; //required in the view holders
    private OverrideStrings overrideStrings;

    public OrderHistoryAdapter(RecyclerViewItemGestureDelegate delegate, CommonFormatters common, CustomizationsHelper helper, OverrideStrings overrideStr) {
        this.delegate = delegate;
        this.commonFormatters = common;
        this.customizationsHelper = helper;
        this.overrideStrings = overrideStr;
    }

    /**
     * Returns null for any view type other than header or order; the rows built by updateItems
     * only ever use those two types.
     */
    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderHistoryViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AdapterItem.TYPE_HEADER) {
            View itemView = inflater.inflate(R.layout.moo_item_orderhistory_header, parent, false);
            viewHolder = new OrderHistoryHeaderViewHolder(itemView, delegate, commonFormatters);
        } else if (viewType == AdapterItem.TYPE_ORDER) {
            View itemView = inflater.inflate(R.layout.moo_item_orderhistory_item, parent, false);
            viewHolder = new OrderHistoryItemViewHolder(itemView, delegate, commonFormatters, customizationsHelper, overrideStrings);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }


    /**
     * Sorts the caller's list in place with the date comparator, then walks it once. A header is
     * emitted whenever an order's month or year differs from the previous order's. For example,
     * orders dated March, March and April give five rows: header, order, order, header, order.
     */
    public void updateItems(List<ApiOrder> orders) {
        if (orders == null || orders.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
            return;
        }
        Collections.sort(orders, new OrderDateComparator(commonFormatters));

        Calendar calendar = Calendar.getInstance();
        // Starting at -1 guarantees the first order always gets a header, because Calendar months
        // and years are never negative.
        int lastMonth = -1;
        int lastYear = -1;
        items.clear();
        for (int i = 0; i < orders.size(); i++) {
            ApiOrder order = orders.get(i);
            // An order with no updated-at date keeps month 0 and year 0, so consecutive dateless
            // orders share one header.
            int itemMonth = 0;
            int itemYear = 0;
            Date date = order.getUpdatedAtDate(commonFormatters);
            if (date != null) {
                calendar.setTime(date);
                itemMonth = calendar.get(Calendar.MONTH);
                itemYear = calendar.get(Calendar.YEAR);
            }
            // The header label comes from the best available date, while grouping uses the
            // updated-at date, so the two can come from different fields.
            String headerDate = commonFormatters.getBestAvailableDate(order);
            if (itemMonth != lastMonth || itemYear != lastYear) {
                items.add(new AdapterItem(AdapterItem.TYPE_HEADER, headerDate));
                Timber.d("HEADER: " + itemYear + "-" + itemMonth);
                lastYear = itemYear;
                lastMonth = itemMonth;
            }

            items.add(new AdapterItem(AdapterItem.TYPE_ORDER, order));
        }

        notifyDataSetChanged();
    }

    public ApiOrder getOrderAtPosition(int position) {
        // Returns null for header rows, for NO_POSITION and for positions past the end, so a tap
        // on a header or a stale position gives no order.
        return position < items.size() && position != RecyclerView.NO_POSITION ? items.get(position).getApiOrder() : null;
    }
}
