package com.brivovex.mobile.android.moosdk.ui.establishments.custom;

import android.graphics.drawable.Drawable;

import com.brivovex.mobile.android.moosdk.ui.menu.fragment.DrawableDividerItemDecoration;

/**
 * Draws the given drawable as a divider between the search suggestions.
 */
public class SuggestionDividerDecoration extends DrawableDividerItemDecoration {

    public SuggestionDividerDecoration(Drawable divider) {
        super(divider);
    }
}
