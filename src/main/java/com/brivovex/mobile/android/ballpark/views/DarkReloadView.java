/*
 * Inflates the reload_view_dark layout into itself. Its only constructor takes an AttributeSet, so
 * it is created by layout inflation.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

public class DarkReloadView extends RelativeLayout {

    public DarkReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.reload_view_dark, this);
    }
}
