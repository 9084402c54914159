/*
 * Backs a RecyclerView of saved payment methods: it inflates one row per item, binds it through
 * SavedPaymentMethodItemViewHolder with the current edit mode, and forwards row and delete taps to
 * a RecyclerViewItemClickDelegate with adapter position and view id. The list is replaced through
 * setItems, which diffs by uuid. Selection lives in each PaymentMethod's selected flag, and
 * selectItemAt and selectItem clear it on other items when they set it. setEditMode only stores
 * the flag, so rows show the new mode when they are next bound.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemClickDelegate;

import java.util.List;

public class SavedPaymentMethodsAdapter extends RecyclerView.Adapter<SavedPaymentMethodItemViewHolder> {

    private List<PaymentMethod> items;
    private boolean isEditMode;
    private RecyclerViewItemClickDelegate clickDelegate;

    public SavedPaymentMethodsAdapter(RecyclerViewItemClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    /**
     * Dropping the delegate on detach stops later taps from reaching it; both click listeners
     * check for null before calling.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.clickDelegate = null;
    }

    @Override
    public SavedPaymentMethodItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_item_saved_payment_layout, parent, false);
        return new SavedPaymentMethodItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final SavedPaymentMethodItemViewHolder holder, int position) {

        holder.bind(items.get(position), isEditMode);

        // binds the listener for deleting saved payment methods:
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time rather than captured at bind
                // time, so a row shifted by later inserts or removals reports where it is now.
                if (SavedPaymentMethodsAdapter.this.clickDelegate != null) {
                    SavedPaymentMethodsAdapter.this.clickDelegate.onItemViewTappedAt(holder.getAdapterPosition(), v.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SavedPaymentMethodsAdapter.this.clickDelegate != null) {
                    SavedPaymentMethodsAdapter.this.clickDelegate.onItemViewTappedAt(holder.getAdapterPosition(), v.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first setItems the list is null and the adapter reports zero rows.
        return items == null ? 0 : items.size();
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public PaymentMethod getItemAtPosition(int position) {
        // Returns null for a position outside the list, for example -1 or items.size().
        return (position < items.size() && position >= 0) ? items.get(position) : null;
    }

    public void setItems(final List<PaymentMethod> newList) {

        // The first list given is kept, not copied, and later calls copy new contents into it, so
        // the adapter edits a list the caller may still hold.
        if (this.items == null) {
            this.items = newList;
            notifyItemRangeInserted(0, newList.size());
        } else if (items == newList) {
            // The caller changed the list held here in place; there are no old contents to diff.
            notifyDataSetChanged();
        } else {

            // The diff reads the old contents from items, so it must be computed before items is
            // overwritten below.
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
                    PaymentMethod oldItem = items.get(oldItemPosition);
                    PaymentMethod newItem = newList.get(newItemPosition);
                    return oldItem.getUuid().equals(newItem.getUuid());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    PaymentMethod oldItem = items.get(oldItemPosition);
                    PaymentMethod newItem = newList.get(newItemPosition);
                    // Contents are compared by uuid alone, so a matched item counts as unchanged
                    // and the diff does not rebind it; changes to its other fields appear only
                    // when the row is next bound.
                    return oldItem.getUuid().equals(newItem.getUuid());
                }
            });

            // The held list is refilled before the diff's moves, inserts and removals are
            // dispatched, so the RecyclerView reads the new contents while applying them.
            items.clear();
            items.addAll(newList);
            result.dispatchUpdatesTo(this);
        }
    }

    public void remove(int position) {
        PaymentMethod item = items.get(position);
        if (items.contains(item)) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Visually select a payment method at a specific position in our data.
     *
     * @param positionInPaymentsList the index of the paymentMethod to select in the visual. If
     *                               a referenced item was previously selected, that selection will be
     *                               removed. Passing a negative value will clear the selected state from all items.
     */
    public void selectItemAt(int positionInPaymentsList) {
        // Example with three items and item 0 selected: selectItemAt(2) clears item 0, records 0
        // as the old position, sets item 2, and notifies positions 0 and 2. If the target is
        // already selected, the loop returns with no notification.
        int oldSelectedPosition = -1;
        int currentItemPosition = 0;
        for (PaymentMethod paymentMethod : items) {
            if (paymentMethod.isSelected() && currentItemPosition == positionInPaymentsList) {
                return;
            }

            if (currentItemPosition == positionInPaymentsList) {
                paymentMethod.setSelected(true);
            } else if (paymentMethod.isSelected()) {
                paymentMethod.setSelected(false);
                oldSelectedPosition = currentItemPosition;
            }
            currentItemPosition++;
        }

        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition);
        }

        notifyItemChanged(positionInPaymentsList);
    }

    /**
     * Works like selectItemAt but finds the target by uuid; a null argument does nothing, and
     * items with an empty uuid never match.
     */
    public void selectItem(PaymentMethod selectedPaymentMethod) {

        if (selectedPaymentMethod != null) {
            final String uuid = selectedPaymentMethod.getUuid();

            int oldSelectedPosition = -1;
            int newSelectedPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                PaymentMethod paymentMethod = items.get(i);
                final String currentItemUUID = paymentMethod.getUuid();

                if (!TextUtils.isEmpty(currentItemUUID) && currentItemUUID.equals(uuid)) {
                    if (paymentMethod.isSelected()) {
                        return;
                    }
                    paymentMethod.setSelected(true);
                    newSelectedPosition = i;
                } else if (paymentMethod.isSelected()) {
                    paymentMethod.setSelected(false);
                    oldSelectedPosition = i;
                }
            }

            if (oldSelectedPosition != -1) {
                notifyItemChanged(oldSelectedPosition);
            }
            // When no item carries the uuid, nothing is notified for a new position, though any
            // previously selected item is still cleared and notified.
            if (newSelectedPosition != -1) {
                notifyItemChanged(newSelectedPosition);
            }
        }
    }
}
