package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import android.graphics.drawable.Drawable;

import com.brivovex.mobile.android.moosdk.ui.menu.fragment.DrawableDividerItemDecoration;

/**
 * Draws the given drawable as a divider between the park location rows (named as its users name it).
 */
public class StatsListener extends DrawableDividerItemDecoration {

    public StatsListener(Drawable divider) {
        super(divider);
    }
}
