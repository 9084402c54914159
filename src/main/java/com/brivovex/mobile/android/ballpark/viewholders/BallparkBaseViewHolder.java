package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;

/**
 * Base of the ballpark list's rows (a team's ballpark, its related ballparks): a RecyclerView holder
 * of the row's inflated view.
 */
public abstract class BallparkBaseViewHolder extends BaseViewHolder {

    public BallparkBaseViewHolder(View itemView) {
        super(itemView);
    }
}
