package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * Holds a loading view (a progress spinner, or a layout holding one); callers show and hide it
 * through itemView's visibility.
 */
public class LoadingViewHolder extends BaseViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    /** Tints the spinner, as ErrorHolder tints its progress. */
    public void setColor(int color) {
        ProgressBar progress = findProgress(itemView);
        if (progress != null) {
            Drawable drawable = progress.getIndeterminateDrawable();
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private static ProgressBar findProgress(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgress(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
