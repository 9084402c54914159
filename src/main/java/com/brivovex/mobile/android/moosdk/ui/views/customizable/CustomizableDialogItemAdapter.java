/*
 * Feeds CustomizableDialogItem entries into a RecyclerView, inflating one item layout per holder
 * and handing each item to CustomizableDialogItemViewHolder.bind. setItems chooses between a plain
 * insert, a full refresh, or a DiffUtil comparison of the held list against a new one.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import java.util.List;

/**
 * Adapter for the list of items in a {@link CustomizableDialog}.
 */
public class CustomizableDialogItemAdapter extends
        RecyclerView.Adapter<CustomizableDialogItemViewHolder> {
    /**
     * Null until the first setItems; from then on it is the caller's own list object, which later
     * setItems calls clear and refill.
     */
    private List<CustomizableDialog.CustomizableDialogItem> items;
    private final ImageManager imageManager;

    public CustomizableDialogItemAdapter(ImageManager imageManager) {
        this.imageManager = imageManager;
    }

    @Override
    public CustomizableDialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_customizable_dialog_item_layout,
                        parent, false);
        return new CustomizableDialogItemViewHolder(view, imageManager);
    }

    @Override
    public void onBindViewHolder(CustomizableDialogItemViewHolder holder, int position) {
        CustomizableDialog.CustomizableDialogItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // Reports zero before any list is set, so the RecyclerView asks for no rows.
        return items == null ? 0 : items.size();
    }

    private static boolean same(Object a, Object b) {
        // Null-tolerant equality: two nulls match, but null and a string do not.
        return a == null ? b == null : a.equals(b);
    }

    public void setItems(final List<CustomizableDialog.CustomizableDialogItem> newList) {
        if(items == null) {
            items = newList;
            // Example: a first call with three items reports positions 0 to 2 as inserted.
            notifyItemRangeInserted(0, newList.size());
        } else if (items == newList) {
            // The caller changed the list held here in place; there are no old contents to diff.
            notifyDataSetChanged();
        } else {
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return items.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // CustomizableDialogItem declares no equals, so this matches only the very
                    // same instance; a rebuilt item with equal text counts as a removal plus an
                    // insertion.
                    return items.get(oldItemPosition).equals(newList.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    final CustomizableDialog.CustomizableDialogItem old = items.get(oldItemPosition);
                    final CustomizableDialog.CustomizableDialogItem added = newList.get(newItemPosition);

                    // Title, description and icon URL may be null on either side.
                    return same(old.getItemTitle(), added.getItemTitle())
                        && same(old.getItemDescription(), added.getItemDescription())
                        && same(old.getItemIconUrl(), added.getItemIconUrl());
                }
            });
            // The diff is computed before the held list is replaced, since the callback reads
            // items for the old side.
            items.clear();
            items.addAll(newList);
            // Dispatching only after the list holds the new contents lets the resulting bind calls
            // read the new items.
            result.dispatchUpdatesTo(this);
        }
    }
}
