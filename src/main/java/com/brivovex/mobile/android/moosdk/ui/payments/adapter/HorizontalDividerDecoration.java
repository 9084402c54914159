package com.brivovex.mobile.android.moosdk.ui.payments.adapter;

import android.graphics.drawable.Drawable;

import com.brivovex.mobile.android.moosdk.ui.menu.fragment.DrawableDividerItemDecoration;

/**
 * Draws the given drawable as a horizontal divider between the saved payment rows.
 */
public class HorizontalDividerDecoration extends DrawableDividerItemDecoration {

    public HorizontalDividerDecoration(Drawable divider) {
        super(divider);
    }
}
