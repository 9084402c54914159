/*
 * Binds and releases OnBoardAuthenticationActivity's three views for ButterKnife. The constructor
 * looks up the pager, toolbar and tab layout by id in the source view and assigns them to the
 * activity's fields, and unbind clears them again. unbind may run only once, because a second call
 * throws IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.onboard.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class OnBoardAuthenticationActivity_ViewBinding implements Unbinder {
  private OnBoardAuthenticationActivity target;

  public OnBoardAuthenticationActivity_ViewBinding(OnBoardAuthenticationActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing or has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OnBoardAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
  }
}
