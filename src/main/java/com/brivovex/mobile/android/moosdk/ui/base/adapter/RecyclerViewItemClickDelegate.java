package com.brivovex.mobile.android.moosdk.ui.base.adapter;

/**
 * Told when a view of a row is tapped: the row's adapter position and the tapped view's id.
 */
public interface RecyclerViewItemClickDelegate {

    void onItemViewTappedAt(int position, int viewId);
}
