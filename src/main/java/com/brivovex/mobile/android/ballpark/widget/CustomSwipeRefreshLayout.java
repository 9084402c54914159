package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.brivovex.mobile.android.ballpark.R;

/**
 * SwipeRefreshLayout with an optional styled background drawable and an overridable canChildScrollUp() check.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Lets the owner decide the answer for canChildScrollUp().
     */
    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    private Drawable backgroundDrawable;
    private CanChildScrollUpCallback callback;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // This constructor alone reads the background attribute. The context-only constructor
        // never has a drawable.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomSwipeRefreshLayout, 0, 0
        );

        backgroundDrawable = a.getDrawable(R.styleable.CustomSwipeRefreshLayout_background);

        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(this);
            setWillNotDraw(false); // Necessary to draw the background image
        }

        a.recycle();
    }

    /**
     * Keeps the drawable stretched over the full view size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The drawable is painted before the base draw, so the children lie above it.
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas); // Draw the image...
        }
        super.draw(canvas);

    }

    /**
     * With no callback set, the base behaviour applies.
     */
    @Override
    public boolean canChildScrollUp() {
        return callback != null
                ? callback.canChildScrollUp()
                : super.canChildScrollUp();
    }

    /**
     * Passing null restores the base behaviour.
     */
    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        this.callback = callback;
    }
}
