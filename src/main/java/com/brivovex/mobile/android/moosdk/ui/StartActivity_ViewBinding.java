/*
 * Fills StartActivity's progress-bar field from the view tree and clears it again on unbind; the
 * lookup starts from the window's decor view unless a root view is passed in.
 */
package com.brivovex.mobile.android.moosdk.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // The view is optional, so a layout without this id leaves the field null, which StartActivity
    // checks for.
    target.nonBlockingProgressBar = Utils.findOptionalViewAsType(source, R.id.moo_non_blocking_progress, "field 'nonBlockingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nonBlockingProgressBar = null;
  }
}
