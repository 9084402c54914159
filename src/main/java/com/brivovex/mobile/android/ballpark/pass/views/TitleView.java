/*
 * Title and subtitle pair inflated from view_title. setData replaces both texts at once, so
 * passing null for either one clears it.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class TitleView extends FrameLayout {
    TextView title;
    TextView subtitle;

    public TitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
    }

    public void setData(String titleString, String subtitleString) {
        title.setText(titleString);
        subtitle.setText(subtitleString);
    }
}
