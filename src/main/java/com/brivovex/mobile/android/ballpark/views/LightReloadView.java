package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Version of the Reload view that inflates the light reload layout
 */
public class LightReloadView extends RelativeLayout {


  public LightReloadView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Passing this as the root attaches the inflated views directly as children of this layout.
    LayoutInflater
        .from(context)
        .inflate(R.layout.reload_view_light, this);

  }

}
