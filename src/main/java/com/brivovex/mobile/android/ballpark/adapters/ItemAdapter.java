/*
 * Hands every row to its AdapterItem: the item at a position supplies the view type and binds the
 * holder. Holder creation asks the first item of the requested type to build the holder, so items
 * sharing a view type must build interchangeable holders.
 */
package com.brivovex.mobile.android.ballpark.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.items.AdapterItem;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows (AdapterItem) make and bind their own holders. A subclass fills items and calls refresh.
 */
public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<AdapterItem> items = new ArrayList<>();

    /** Shows the current items. */
    public void refresh() {
        // Every row is rebound; there is no finer-grained change notification.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (AdapterItem item : items) {
            if (item.getViewType() == viewType) {
                return item.createViewHolder(parent, inflater);
            }
        }
        // Reached when no item in the current list has the requested view type.
        throw new IllegalStateException("no item of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        items.get(position).bind(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
