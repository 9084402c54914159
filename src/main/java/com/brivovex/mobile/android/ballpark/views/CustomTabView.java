/*
 * A tab made of an icon and a label, inflated from view_custom_tab. The icon becomes visible once
 * a state-list drawable is set, and that drawable follows the tab's view state.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class CustomTabView extends RelativeLayout {

    private ImageView icon;
    private TextView label;

    public CustomTabView(Context context) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.view_custom_tab, this);

        bindViews();
    }

    private void bindViews() {
        icon = (ImageView) findViewById(R.id.CustomTabView_icon);
        label = (TextView) findViewById(R.id.CustomTabView_label);
    }

    public void setIcon(StateListDrawable icon) {
        this.icon.setImageDrawable(icon);
        this.icon.setVisibility(VISIBLE);
    }

    public void setLabel(String text) {
        // A null or empty label is ignored, which leaves whatever text and visibility the layout
        // or an earlier call set.
        if (text != null && text.length() > 0) {
            label.setText(text);
            label.setVisibility(VISIBLE);
        }
    }
}
