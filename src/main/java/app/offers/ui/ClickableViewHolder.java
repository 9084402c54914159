/*
 * Wraps an offers row binding and forwards taps on the whole row to an ItemClickListener. bind
 * must store an id first, because taps are ignored while there is no listener or the id is null or
 * empty.
 */
package app.offers.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OffersBinding;

public class ClickableViewHolder extends RecyclerView.ViewHolder {

    public OffersBinding item;
    public String itemId;
    public String itemType;
    public final ItemClickListener listener;

    public ClickableViewHolder(final OffersBinding item, ItemClickListener listener) {
        super(item.getRoot());
        this.item = item;
        this.listener = listener;
        // One listener is set per holder and reads itemId and itemType at tap time, so rebinding a
        // recycled row changes what a later tap reports without setting a new listener.
        itemView.setOnClickListener(view -> handleClick(view));
    }

    private void handleClick(View view) {
        if (listener != null && !TextUtils.isEmpty(itemId)) {
            listener.onItemClick(itemId, itemType);
        }
    }

    /**
     * Call this from the adapter's bind step each time the row shows new data.
     */
    public void bind(String itemId, String itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
    }
}
