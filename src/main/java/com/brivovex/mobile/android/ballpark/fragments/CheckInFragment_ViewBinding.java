/*
 * Generated ButterKnife binding that looks up the check-in screen's six views by id and assigns
 * them to CheckInFragment's fields. unbind nulls those fields again and may be called only once.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;

public class CheckInFragment_ViewBinding implements Unbinder {
  private CheckInFragment target;

  /**
   * Each lookup throws if its view is missing from the inflated layout or has the wrong type.
   */
  @UiThread
  public CheckInFragment_ViewBinding(CheckInFragment target, View source) {
    this.target = target;

    target.teamsView = Utils.findRequiredViewAsType(source, R.id.teams_view, "field 'teamsView'", BallparkCheckinTeamsView.class);
    target.ballparkName = Utils.findRequiredViewAsType(source, R.id.venue, "field 'ballparkName'", TextView.class);
    target.specialEventView = Utils.findRequiredViewAsType(source, R.id.specialevent, "field 'specialEventView'", TextView.class);
    // visitsContainer is kept as a plain View, so it is found without a type check.
    target.visitsContainer = Utils.findRequiredView(source, R.id.visitsContainer, "field 'visitsContainer'");
    target.totalCheckInsTextView = Utils.findRequiredViewAsType(source, R.id.totalCheckInsText, "field 'totalCheckInsTextView'", TextView.class);
    target.checkInsInSeasonTextView = Utils.findRequiredViewAsType(source, R.id.checkInsInSeasonText, "field 'checkInsInSeasonTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamsView = null;
    target.ballparkName = null;
    target.specialEventView = null;
    target.visitsContainer = null;
    target.totalCheckInsTextView = null;
    target.checkInsInSeasonTextView = null;
  }
}
