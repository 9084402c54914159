/*
 * Binds the check-in history screen's three views to the activity's fields, and clears them again
 * on unbind. The constructor looks up each id in the given view and throws if a view is missing or
 * has the wrong type. unbind nulls the fields and can run only once; a second call throws.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.LightReloadView;

public class BallparkCheckInHistoryActivity_ViewBinding implements Unbinder {
  private BallparkCheckInHistoryActivity target;

  public BallparkCheckInHistoryActivity_ViewBinding(BallparkCheckInHistoryActivity target, View view) {
    this.target = target;

    target.ballparksGrid = Utils.findRequiredViewAsType(view, R.id.BallparkCheckInHistoryActivity_ballparksGrid, "field 'ballparksGrid'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.BallparkCheckInHistoryActivity_progressbar, "field 'progressBar'", ProgressBar.class);
    target.reloadView = Utils.findRequiredViewAsType(view, R.id.BallparkCheckInHistoryActivity_reloadView, "field 'reloadView'", LightReloadView.class);
  }

  @Override
  public void unbind() {
    BallparkCheckInHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind finds null and throws.
    this.target = null;

    target.ballparksGrid = null;
    target.progressBar = null;
    target.reloadView = null;
  }
}
