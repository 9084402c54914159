package com.brivovex.mobile.android.ballpark.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The older screens' plain RecyclerView holder (support library): subclasses bind their views from
 * itemView; adapters also use it as is for rows that only show an inflated layout.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
