package com.brivovex.mobile.android.ballpark.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * One row of an ItemAdapter: it makes the holder of its view type and binds itself to it.
 */
public abstract class AdapterItem {

    public abstract BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater);

    public abstract void bind(BaseViewHolder holder);

    /** Rows of one view type share holders. */
    public abstract int getViewType();
}
