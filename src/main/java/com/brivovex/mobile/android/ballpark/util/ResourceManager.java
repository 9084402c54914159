package com.brivovex.mobile.android.ballpark.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.larvalabs.svgandroid.SVGBuilder;

/**
 * The app's SVG icons (raw resources) for the older toolbars' menu items, drawn in one colour.
 */
public final class ResourceManager {

    private ResourceManager() {
    }

    /** The SVG raw resource, its shapes filled with color. */
    public static SVGBuilder getIcon(int rawResId, int color) {
        return new SVGBuilder()
                .readFromResource(AppContext.get().getResources(), rawResId)
                .setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
}
