/*
 * Stacked label and value pair, inflated into a vertical LinearLayout. The constructor reads
 * alignment, line limits, ellipsizing and label text from the PassKeyValue styleable by fixed
 * index, and reads the value text from index 1 of the JournalAggregateStatsBlock styleable. Code
 * can then change colors, sizes, line limits, padding, margins and text through setters, several
 * of which return this for chaining.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class PassKeyValue extends LinearLayout {
    // attribute indexes within R.styleable.PassKeyValue
    private static final int PASS_KEYVALUE_ATTR_KEY_TEXT_ALIGN = 0;
    private static final int PASS_KEYVALUE_ATTR_KEY = 1;
    private static final int PASS_KEYVALUE_ATTR_KEY_ELLIPSIZE = 2;
    private static final int PASS_KEYVALUE_ATTR_KEY_MAXLINES = 3;
    private static final int PASS_KEYVALUE_ATTR_VALUE_ELLIPSIZE = 4;
    private static final int PASS_KEYVALUE_ATTR_VALUE_MAXLINES = 5;

    /**
     * Values of the alignment attribute; an absent or unrecognized value falls through to left.
     */
    private static final int PASS_KEYVALUE_ALIGN_LEFT = 1;
    private static final int PASS_KEYVALUE_ALIGN_RIGHT = 2;
    private static final int PASS_KEYVALUE_ALIGN_CENTER = 3;

    TextView keyView;
    TextView valueView;

    public PassKeyValue(Context context) {
        this(context, null);
    }

    public PassKeyValue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassKeyValue(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pass_key_value, this);
        keyView = (TextView) findViewById(R.id.key);
        valueView = (TextView) findViewById(R.id.value);

        // apply custom attrs
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PassKeyValue);
        // Key and value always get the same gravity, so the pair stays aligned as a unit.
        int textAlignment = a.getInt(PASS_KEYVALUE_ATTR_KEY_TEXT_ALIGN, PASS_KEYVALUE_ALIGN_LEFT);
        switch (textAlignment) {
        case PASS_KEYVALUE_ALIGN_CENTER:
            keyView.setGravity(Gravity.CENTER);
            valueView.setGravity(Gravity.CENTER);
            break;
        case PASS_KEYVALUE_ALIGN_RIGHT:
            keyView.setGravity(Gravity.RIGHT);
            valueView.setGravity(Gravity.RIGHT);
            break;
        case PASS_KEYVALUE_ALIGN_LEFT:
        default:
            keyView.setGravity(Gravity.LEFT);
            valueView.setGravity(Gravity.LEFT);
            break;
        }

        // The default of 0 means no limit was given; only positive values are applied, so
        // otherwise the layout's own maxLines stays in effect.
        int keyMaxLines = a.getInt(PASS_KEYVALUE_ATTR_KEY_MAXLINES, 0);
        if (keyMaxLines > 0) {
            keyView.setMaxLines(keyMaxLines);
        }

        // Ellipsizing is applied only at the end and only when the flag is true; the value side
        // below follows the same rule.
        boolean keyEllipsize = a.getBoolean(PASS_KEYVALUE_ATTR_KEY_ELLIPSIZE, false);
        if (keyEllipsize)
            keyView.setEllipsize(TextUtils.TruncateAt.END);


        int valueMaxLines = a.getInt(PASS_KEYVALUE_ATTR_VALUE_MAXLINES, 0);
        if (valueMaxLines > 0) {
            valueView.setMaxLines(valueMaxLines);
        }

        boolean valueEllipsize = a.getBoolean(PASS_KEYVALUE_ATTR_VALUE_ELLIPSIZE, false);
        if (valueEllipsize)
            valueView.setEllipsize(TextUtils.TruncateAt.END);


        // The label is read before recycle, because a recycled TypedArray must not be used again.
        String labelName = a.getString(PASS_KEYVALUE_ATTR_KEY);
        a.recycle();

        // The value text comes from a second styleable; a missing attribute yields null, which
        // leaves the value view empty.
        a = context.obtainStyledAttributes(attrs,R.styleable.JournalAggregateStatsBlock);

        String valueName = a.getString(1);

        keyView.setText(labelName);
        valueView.setText(valueName);
        a.recycle();
    }

    public PassKeyValue setKeyTextColor(final int color) {
        keyView.setTextColor(color);
        return this;
    }

    /**
     * Returns this so it can be chained with the other setters that return PassKeyValue.
     */
    public PassKeyValue setValueMaxLines (final int maxLines) {
        valueView.setMaxLines(maxLines);
        return this;
    }

    public void setMaxLines(final int keyLines, final int valueLines) {
        keyView.setMaxLines(keyLines);
        valueView.setMaxLines(valueLines);
    }

    public void setLabelTextSize(final int labelSize, final int valueSize) {
        // Both sizes are interpreted as sp, so they scale with the user's font setting.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize);
    }

    public void setLabelValue(final String key, final String value) {
        // The key is upper-cased and replaced only when non-empty, so a null or empty key keeps
        // the previous label; the value is always set, even to null.
        if (!TextUtils.isEmpty(key)) keyView.setText(key.toUpperCase());
        valueView.setText(value);
    }

    public int getValueLineCount() {
        // The count is 0 until the value text has been laid out.
        return valueView.getLineCount();
    }

    public PassKeyValue setValuePaddingEnd(final int paddingEnd) {
        // Replaces only the right padding and keeps the other three sides.
        valueView.setPadding(valueView.getPaddingLeft(), valueView.getPaddingTop(), paddingEnd, valueView.getPaddingBottom());
        return this;
    }

    public void setTextCenter() {
        keyView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        valueView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
    }

    public void setTextToBold() {
        valueView.setTypeface(null, Typeface.BOLD);
    }

    public void setMarginEnd(int paddingEnd) {
        // The cast requires layout params to be set already and to be a margin type; the margin
        // end is then reapplied through setLayoutParams.
        MarginLayoutParams param = (MarginLayoutParams) this.getLayoutParams();
        param.setMarginEnd(paddingEnd);
        this.setLayoutParams(param);
    }
}
