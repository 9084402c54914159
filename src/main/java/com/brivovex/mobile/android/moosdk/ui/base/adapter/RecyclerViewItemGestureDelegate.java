package com.brivovex.mobile.android.moosdk.ui.base.adapter;

/**
 * Told of the taps that a {@link BaseGestureViewHolder} recognises on its row.
 */
public interface RecyclerViewItemGestureDelegate {

    void onTapConfirmed(int position);

    void onDoubleTapConfirmed(int position);
}
