/*
 * Button that replaces its android:text with an override for the same string resource. The
 * constructors that take attributes record the resource id, then onFinishInflate injects
 * OverrideStrings and applies it, so overrideStrings is set only after inflation. In the layout
 * editor both steps are skipped.
 */
package com.calvetra.config.strings.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import com.calvetra.config.strings.OverrideStrings;

import javax.inject.Inject;

public class OverrideButton extends AppCompatButton {
    /**
     * -1 when the layout gives no text resource, for example a literal string or no text at all.
     */
    private int textResId;

    @Inject
    OverrideStrings overrideStrings;

    public OverrideButton(Context context) {
        super(context);
    }

    public OverrideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public OverrideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            textResId = OverrideStrings.getTextResourceId(context, attrs);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            injectDependencies(getContext());
            // Keeps the inflated text when no override is registered for this id, because
            // getStringOrNull then returns null.
            overrideStrings.applyTextOrNull(this, textResId);
        }
    }

    private void injectDependencies(Context context) {
        OverrideStringsComponents.get(context).inject(this);
    }

    public void setTextWithOverride(int resId) {
        overrideStrings.applyText(this, resId);
    }
}
