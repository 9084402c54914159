package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the ballpark guide's rows: a row holds one item (a link, a video, the next game, the header's
 * model, ...) and shows it in bind(). bind(item) keeps the item, which getItem() / getData() then return,
 * and shows it.
 *
 * @param <T> the type of the row's item
 */
public abstract class BallparkGuideBaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T item;

    public BallparkGuideBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Keeps the row's item and shows it. */
    public void bind(T item) {
        this.item = item;
        bind();
    }

    /** Shows the item that getItem() returns. */
    public abstract void bind();

    public T getItem() {
        return item;
    }

    public T getData() {
        return item;
    }
}
