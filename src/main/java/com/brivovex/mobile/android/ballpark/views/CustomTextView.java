/*
 * A TextView that applies the typeface named by the first attribute of its CustomTextView
 * styleable, fetched through CustomTypefaceSpan.getTypeface. Without that attribute it keeps the
 * default typeface.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class CustomTextView extends TextView {
   
    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        // The font lookup is skipped in the layout editor, where isInEditMode returns true.
        if (!isInEditMode()) {
            TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.CustomTextView);

            String fontName = attributes.getString(0);
            if (fontName != null) {
                Typeface myTypeface = CustomTypefaceSpan.getTypeface(context, fontName);
                setTypeface(myTypeface);
            }

            attributes.recycle();
        }
    }
}
