/*
 * Shows cart line items in a RecyclerView, building each row with CartItemViewHolder, and reports
 * taps to a click delegate as the row's current position plus the tapped view's id. One edit-mode
 * flag drives both binding, which shows the delete controls, and row taps, which are passed on
 * only in edit mode. The delegate is dropped once the adapter leaves its RecyclerView.
 */
package com.brivovex.mobile.android.moosdk.ui.cart.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemClickDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartItemViewHolder> {
    private RecyclerViewItemClickDelegate clickDelegate;
    private final CommonFormatters commonFormatters;
    private final CustomizationsHelper customizationsHelper;
    private boolean isEditMode;
    private List<LineItem> items = new ArrayList<>();

    public CartAdapter(RecyclerViewItemClickDelegate clickDelegate, CommonFormatters commonFormatters, CustomizationsHelper customizationsHelper) {
        this.clickDelegate = clickDelegate;
        this.commonFormatters = commonFormatters;
        this.customizationsHelper = customizationsHelper;
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_item_cart_layout, parent, false), this.commonFormatters, this.customizationsHelper);
    }

    @Override
    public void onBindViewHolder(final CartItemViewHolder holder, int position) {
        // The second argument is true for every row but the last: with 3 items, position 1 gives 2
        // <= 2 and shows the divider, while position 2 gives 3 <= 2 and hides it.
        holder.bind(this.items.get(position), position + 1 <= this.items.size() - 1, this.isEditMode);
        holder.deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CartAdapter.this.clickDelegate != null) {
                    // Position is read at tap time, not bind time, so rows that shifted after a
                    // removal report where they are now.
                    CartAdapter.this.clickDelegate.onItemViewTappedAt(holder.getAdapterPosition(), v.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps outside edit mode are ignored; delete taps are not gated here, because
                // the button is only visible in edit mode.
                if (CartAdapter.this.clickDelegate != null && CartAdapter.this.isEditMode) {
                    CartAdapter.this.clickDelegate.onItemViewTappedAt(holder.getAdapterPosition(), v.getId());
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.clickDelegate = null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify the view, so the caller triggers
     * the refresh; remove() later changes this same list.
     */
    public void setItems(List<LineItem> items) {
        this.items = items;
    }

    public void remove(int position) {
        LineItem itemToRemove = this.items.get(position);
        if (this.items.contains(itemToRemove)) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Out-of-range positions, including -1 for a row no longer in the adapter, give null instead
     * of throwing.
     */
    public LineItem getItemAtPosition(int position) {
        if (position >= this.items.size() || position < 0) {
            return null;
        }
        return this.items.get(position);
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
    }

    public boolean isEditMode() {
        return this.isEditMode;
    }
}
