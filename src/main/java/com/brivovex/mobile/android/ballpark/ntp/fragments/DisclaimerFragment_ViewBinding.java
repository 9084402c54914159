/*
 * Finds the toolbar, the disclaimer text and the refresh layout of a disclaimer screen by id,
 * assigns them to DisclaimerFragment's fields, and nulls them on unbind. A missing id or a wrong
 * view type fails when the binding is created, and a second unbind throws IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;

public class DisclaimerFragment_ViewBinding implements Unbinder {
  private DisclaimerFragment target;

  public DisclaimerFragment_ViewBinding(DisclaimerFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NTPToolbar.class);
    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.disclaimerText, "field 'disclaimerText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", UnswipeableSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DisclaimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.disclaimerText = null;
    target.swipeRefreshLayout = null;
  }
}
