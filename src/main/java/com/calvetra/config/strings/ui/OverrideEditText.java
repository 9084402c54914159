/*
 * Edit field that replaces its android:hint with an override for the same string resource. The
 * constructors that take attributes record the hint resource id, then onFinishInflate injects
 * OverrideStrings and applies the override, so overrideStrings is set only after inflation. In the
 * layout editor neither step runs.
 */
package com.calvetra.config.strings.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.calvetra.config.strings.OverrideStrings;

import javax.inject.Inject;

public class OverrideEditText extends AppCompatEditText {

    /**
     * -1 when the layout sets no hint resource, for example a literal hint or no hint at all.
     */
    private int hintResId;

    @Inject
    OverrideStrings overrideStrings;

    public OverrideEditText(Context context) {
        super(context);
    }

    public OverrideEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public OverrideEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            hintResId = OverrideStrings.getHintResourceId(context, attrs);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            injectDependencies(getContext());
            // Leaves the inflated hint unchanged when no override exists for this id, since
            // getStringOrNull returns null then.
            overrideStrings.applyHintOrNull(this, hintResId);
        }
    }

    private void injectDependencies(Context context) {
        OverrideStringsComponents.get(context).inject(this);
    }

    public void setHintWithOverride(int resId) {
        overrideStrings.applyHint(this, resId);
    }
}
