package com.brivovex.mobile.android.ballpark.widget.autofit;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shrinks a TextView's text size so that its text fits the view's width on one line, between a
 * minimum and a maximum size (the maximum is the view's size when the helper is made). AutofitLayout
 * makes one for each child text view; the text is refitted whenever it changes or the view is laid
 * out at another width.
 */
public class AutofitTextHelper {
    /** The smallest size a text is shrunk to unless set otherwise, in sp. */
    private static final int DEFAULT_MIN_TEXT_SIZE = 8;
    /** How close (in pixels) the search gets to the best fitting size unless set otherwise. */
    private static final float DEFAULT_PRECISION = 0.5f;

    private final TextView textView;
    private final TextPaint paint;
    private float minTextSize;
    private float maxTextSize;
    private float precision = DEFAULT_PRECISION;
    private boolean enabled;
    private boolean fitting;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (right - left != oldRight - oldLeft) {
                autofit();
            }
        }
    };

    /**
     * A helper for the view, fitting from the view's current text size down to 8sp.
     */
    public static AutofitTextHelper of(TextView view) {
        AutofitTextHelper helper = new AutofitTextHelper(view);
        helper.setEnabled(true);
        return helper;
    }

    private AutofitTextHelper(TextView view) {
        textView = view;
        paint = new TextPaint();
        maxTextSize = view.getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE,
                view.getResources().getDisplayMetrics());
    }

    /**
     * Fitting on or off; turning it off gives the text its maximum size back.
     */
    public AutofitTextHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
        }
        return this;
    }

    public AutofitTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            autofit();
        }
        return this;
    }

    public AutofitTextHelper setMinTextSize(int unit, float size) {
        float px = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        if (px != minTextSize) {
            minTextSize = px;
            autofit();
        }
        return this;
    }

    public AutofitTextHelper setMaxTextSize(int unit, float size) {
        float px = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        if (px != maxTextSize) {
            maxTextSize = px;
            autofit();
        }
        return this;
    }

    /**
     * Sets the largest size (at most the maximum, at least the minimum) at which the text fits the
     * view's width, found by halving the range until it is narrower than the precision.
     */
    private void autofit() {
        if (!enabled || fitting) {
            return;
        }
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        float size = maxTextSize;
        paint.set(textView.getPaint());
        paint.setTextSize(size);
        if (text != null && text.length() > 0 && paint.measureText(text, 0, text.length()) > available) {
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > precision) {
                float mid = (low + high) / 2;
                paint.setTextSize(mid);
                if (paint.measureText(text, 0, text.length()) > available) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
            size = low;
        }
        if (size != textView.getTextSize()) {
            fitting = true;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }
}
