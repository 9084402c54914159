/*
 * Assigns BallparkCheckinTeamsView's two name labels and two icons by id lookup in the source
 * view, where a missing view or a wrong type makes the lookup fail, and sets them back to null in
 * unbind.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkCheckinTeamsView_ViewBinding implements Unbinder {
  private BallparkCheckinTeamsView target;

  public BallparkCheckinTeamsView_ViewBinding(BallparkCheckinTeamsView target, View source) {
    this.target = target;

    target.homeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'homeName'", TextView.class);
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    target.awayName = Utils.findRequiredViewAsType(source, R.id.away_name, "field 'awayName'", TextView.class);
    target.awayIcon = Utils.findRequiredViewAsType(source, R.id.away_icon, "field 'awayIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BallparkCheckinTeamsView target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeName = null;
    target.homeIcon = null;
    target.awayName = null;
    target.awayIcon = null;
  }
}
