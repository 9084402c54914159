package com.brivovex.mobile.android.ballpark.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.view.ViewGroup;

/**
 * Platform-version checks and backgrounds built in code for the older screens.
 */
public class BuildUtils {

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Whether a screen in the team's colours hides the status bar: before Lollipop it cannot be coloured. */
    public static boolean shouldUseFullscreen() {
        return !isLollipopOrLater();
    }

    /**
     * A button background filled with color, a darker shade of it while pressed; rounded gives it
     * rounded corners.
     */
    public static Drawable createBackgroundDrawable(int color, boolean rounded) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, fill(darker(color), rounded));
        states.addState(new int[]{}, fill(color, rounded));
        return states;
    }

    private static Drawable fill(int color, boolean rounded) {
        if (!rounded) {
            return new ColorDrawable(color);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8f);
        return drawable;
    }

    private static int darker(int color) {
        int a = (color >>> 24) & 0xff;
        int r = (int) (((color >> 16) & 0xff) * 0.8f);
        int g = (int) (((color >> 8) & 0xff) * 0.8f);
        int b = (int) ((color & 0xff) * 0.8f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Before Lollipop the support FloatingActionButton draws its shadow inside its own bounds, so its
     * layout margins are dropped there; from Lollipop on it is left as laid out. A null fab is left alone.
     */
    public static void setUpFab(FloatingActionButton fab) {
        if (fab == null || isLollipopOrLater()) {
            return;
        }
        ViewGroup.LayoutParams params = fab.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            fab.setLayoutParams(params);
        }
    }
}
