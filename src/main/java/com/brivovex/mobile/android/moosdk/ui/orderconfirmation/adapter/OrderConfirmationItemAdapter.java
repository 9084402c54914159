/*
 * Supplies the rows of the order confirmation item list, drawing each LineItem with the cart's
 * item layout and CartItemViewHolder. The formatters and customizations helper passed to the
 * constructor are handed to every holder it creates. The list starts empty and is replaced as a
 * whole through setItems.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.ui.cart.adapter.CartItemViewHolder;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmationItemAdapter extends RecyclerView.Adapter<CartItemViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is drawn before setItems is
     * called.
     */
    private List<LineItem> items = new ArrayList<>();

    private final CommonFormatters formatters;
    private final CustomizationsHelper customizationsHelper;

    public OrderConfirmationItemAdapter(CommonFormatters formatters, CustomizationsHelper customizationsHelper) {
        this.formatters = formatters;
        this.customizationsHelper = customizationsHelper;
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; with attachToRoot false, RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_item_cart_layout, parent, false);
        return new CartItemViewHolder(view, formatters, customizationsHelper);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        boolean isLast = position + 1 <= items.size() - 1;
        holder.bind(items.get(position), isLast);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list reference without notifying the adapter, so the caller must trigger
     * a notify for RecyclerView to redraw; later changes to that list also show through.
     */
    public void setItems(List<LineItem> items) {
        this.items = items;
    }
}
