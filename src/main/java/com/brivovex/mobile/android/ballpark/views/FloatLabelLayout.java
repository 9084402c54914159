/*
 * Wraps a single EditText and shows a small label above it, copied from the EditText's hint,
 * whenever the field holds text. The label is created and added in the constructor. Any EditText
 * added afterwards goes through addView, which pins it to the bottom with a top margin equal to
 * the label's text size and attaches a text watcher and a focus listener. The watcher fades and
 * slides the label in when the text first becomes non-empty and out again when it empties, and
 * focus toggles the label's activated state.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public final class FloatLabelLayout extends FrameLayout {

    private EditText editText;
    private TextView label;

    public FloatLabelLayout(Context context) {
        this(context, null);
    }

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabelLayout);
        // Attribute 0 is the label's horizontal padding and attribute 1 its text appearance, which
        // defaults to the small system style.
        final int hpadding = (int) a.getDimension(0, 0);

        label = new TextView(context);
        label.setPadding(hpadding, 0, hpadding, 0);
        // The label starts hidden; showLabel makes it visible once text appears.
        label.setVisibility(View.INVISIBLE);
        label.setTextAppearance(context,
                a.getResourceId(1, android.R.style.TextAppearance_Small));
        addView(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        a.recycle();
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every ViewGroup.addView overload ends in this method, so EditTexts added from XML or
        // from code are both intercepted. The label added in the constructor passes straight
        // through because it is a plain TextView.
        if (child instanceof EditText) {
            if (editText != null) {
                // A second EditText is rejected because the label and its listeners track only one
                // field.
                throw new IllegalArgumentException("We already have an EditText, can only have one");
            }

            LayoutParams p = new LayoutParams(params);
            p.gravity = Gravity.BOTTOM;
            // The top margin equals the label's text size in pixels, so the field sits below the
            // floating label.
            p.topMargin = (int) label.getTextSize();
            params = p;

            setEditText((EditText) child);
        }

        super.addView(child, index, params);
    }

    private void setEditText(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    // The text is empty, so hide the label.
                    if (label.getVisibility() == View.VISIBLE) {
                        hideLabel();
                    }
                } else {
                    // The text is not empty, show the label if it is not already shown.
                    if (label.getVisibility() != View.VISIBLE) {
                        showLabel();
                    }
                }
            }
        });
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                label.setActivated(hasFocus);
            }
        });
        // The label's text and colours are copied from the hint only once, when the EditText is
        // attached; the hint's colour state list lets the activated flag set on focus change the
        // label's colour.
        label.setText(this.editText.getHint());
        label.setTextColor(this.editText.getHintTextColors());
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getLabel() {
        return label;
    }

    private void showLabel() {
        label.setVisibility(View.VISIBLE);
        label.setAlpha(0.0f);
        label.setTranslationY(label.getHeight());
        // The label starts one label-height lower and transparent, then rises into place over 150
        // ms. setListener(null) removes the end listener installed by hideLabel; the
        // ViewPropertyAnimator keeps its listener between animations, so without this it would set
        // the label to GONE.
        label.animate().alpha(1.0f).translationY(0.0f).setDuration(150).setListener(null).start();
    }

    private void hideLabel() {
        label.setAlpha(1.0f);
        label.setTranslationY(0.0f);
        label.animate().alpha(0.0f).translationY(label.getHeight()).setDuration(150).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the fade-out finishes, so the label stays VISIBLE during
                // the animation and the watcher's visibility checks still treat it as shown.
                label.setVisibility(View.GONE);
            }
        }).start();
    }
}
