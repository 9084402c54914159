/*
 * Looks up the view's five required child views in source and assigns them to the target's fields,
 * failing with the quoted field name when one is missing or has the wrong type; unbind nulls those
 * fields and throws if it is called a second time.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkVideosView_ViewBinding implements Unbinder {
  private BallparkVideosView target;

  public BallparkVideosView_ViewBinding(BallparkVideosView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'errorMessage'", TextView.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.error, "field 'errorContainer'");
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.reload = Utils.findRequiredView(source, R.id.reload, "field 'reload'");
  }

  @Override
  public void unbind() {
    BallparkVideosView target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorMessage = null;
    target.errorContainer = null;
    target.progressBar = null;
    target.reload = null;
  }
}
