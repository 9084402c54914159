/*
 * Wraps each child TextView in an AutofitTextHelper so that its text size is fitted automatically,
 * using settings read once from the layout's attributes. Each constructor calls readAttributes to
 * fill the four setting fields. addView applies those settings to every child as it is attached
 * and records the TextView and helper pair in a weak map. onSizeChanged walks that map so that
 * each recorded helper refits its text.
 */
package com.brivovex.mobile.android.ballpark.widget.autofit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {

    /**
     * Keys are weak references, so the map alone does not keep a TextView reachable.
     */
    private WeakHashMap<TextView, AutofitTextHelper> textViews = new WeakHashMap<>();
    private boolean sizeToFit;
    private float minTextSize;
    private float maxTextSize;
    private float precision;

    public AutofitLayout (Context context) {
        super(context);

        readAttributes(context, null, 0);
    }

    public AutofitLayout (Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs, 0);
    }

    public AutofitLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes (Context context, AttributeSet attrs, int defStyle) {

        // The -1 defaults mean unset, because addView only applies values above zero. A missing
        // attribute, or the null attrs passed by the one-argument constructor, therefore leaves
        // the helper's own setting in place, while sizeToFit defaults to enabled.
        boolean sizeToFit = true;
        int minTextSize = -1;
        int maxTextSize = -1;
        float precision = -1f;

        if (attrs != null) {
            final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);

            sizeToFit = t.getBoolean(3, true);
            minTextSize = t.getDimensionPixelSize(0, -1);
            maxTextSize = t.getDimensionPixelSize(1, -1);
            precision = t.getFloat(2, -1f);

            // The TypedArray comes from a pool and must be recycled once every value has been read
            // from it.
            t.recycle();
        }

        this.sizeToFit = sizeToFit;
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        this.precision = precision;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Every child must be a TextView. Any other view makes this cast throw ClassCastException
        // after super.addView has already attached it.
        final TextView textView = (TextView) child;

        AutofitTextHelper helper = AutofitTextHelper.of(textView).setEnabled(this.sizeToFit);

        if (precision > 0) {
            helper.setPrecision(precision);
        }

        if (minTextSize > 0) {
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }

        if (maxTextSize > 0) {
            helper.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }

        textViews.put(textView, helper);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Re-setting the text lets each helper refit it to the new size.
        for(TextView textView : textViews.keySet()) {
            textView.setText(textView.getText());
        }
    }
}
