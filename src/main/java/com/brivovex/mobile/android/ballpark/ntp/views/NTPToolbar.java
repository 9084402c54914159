/*
 * Builds a toolbar from its own layout and binds a title, a right-hand text and a back button;
 * each setter forwards straight to one bound view and keeps no state of its own.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Toolbar with a back button, a title and a text on the right.
 */
public class NTPToolbar extends RelativeLayout {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.toolbarTextRight) TextView textRight;
    @BindView(R.id.back_button) ImageView backButton;

    public NTPToolbar(Context context) {
        this(context, null);
    }

    public NTPToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_ntp_toolbar, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTextRight(String text) {
        textRight.setText(text);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; GONE also drops the button's space from the
     * layout.
     */
    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    /**
     * Replaces any listener set earlier; passing null leaves the button with none.
     */
    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
