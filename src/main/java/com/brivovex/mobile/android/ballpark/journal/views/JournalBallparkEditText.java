/*
 * EditText that takes its font name from a custom layout attribute. All three constructors chain
 * to the three-argument one, which reads the attribute once the view is built and also makes the
 * field focusable in touch mode.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

/**
 * Set a custom font on the EditText
 */
public class JournalBallparkEditText extends EditText {

    public JournalBallparkEditText(Context context) {
        this(context, null, 0);
    }

    public JournalBallparkEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JournalBallparkEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The attribute read and the font lookup are skipped in the layout editor, so the editor
        // shows the default typeface and the field is not made focusable in touch mode there.
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JournalBallparkEditText);
            String custom_font = a.getString(0);
            // Without the font attribute, the typeface from the style or theme is kept.
            if(custom_font != null) {
                setTypeface(CustomTypefaceSpan.getTypeface(context, custom_font));
            }
            // The TypedArray is recycled only after the font name has been read from it.
            a.recycle();
            setFocusableInTouchMode(true);
        }
    }
}
