/*
 * Button whose font can be chosen by an XML attribute and whose setBackgroundColor tints the
 * existing background drawable instead of replacing it.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkButton extends AppCompatButton {
    public BallparkButton(Context context) {
        this(context, null);
    }

    public BallparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the styled attribute and font file are skipped.
        if (!isInEditMode()) {
            TypedArray arry = context.obtainStyledAttributes(attrs,
                    R.styleable.BallparkButton);
            // Index 0 is the first attribute of the BallparkButton styleable; when it is not set
            // the default typeface stays.
            String fontName = arry.getString(0);
            if (fontName != null) {
                Typeface typeface = CustomTypefaceSpan.loadTypeface(context, fontName);
                this.setTypeface(typeface);
            }

            arry.recycle();
        }
    }


    @Override
    public void setBackgroundColor(int color)
    {
        // mutate gives this button its own drawable state, so the colour filter does not spread to
        // other views sharing the same background.
        Drawable backgroundDrawable = getBackground().mutate();

        // SRC mode makes every pixel the drawable draws take the given colour.
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
        setBackgroundDrawable(backgroundDrawable);
    }
}
