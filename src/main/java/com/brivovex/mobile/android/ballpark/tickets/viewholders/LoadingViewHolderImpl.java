package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;

/**
 * The LoadingViewHolder that the check-in screen makes around its loading view.
 */
public class LoadingViewHolderImpl extends LoadingViewHolder {

    public LoadingViewHolderImpl(View itemView) {
        super(itemView);
    }
}
