/*
 * Finds the fragment's list, error and progress views in the inflated layout by id and assigns
 * them to its fields; unbind clears those fields again. A missing id makes findRequiredView throw,
 * naming the field.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkHighlightsFragment_ViewBinding implements Unbinder {
  private BallparkHighlightsFragment target;

  public BallparkHighlightsFragment_ViewBinding(BallparkHighlightsFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.progress = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress'");
  }

  @Override
  public void unbind() {
    BallparkHighlightsFragment target = this.target;
    // Unbinding a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.error = null;
    target.progress = null;
  }
}
