/*
 * Binds BallparkHeaderView's photo, two sponsor image views and name label by id from the source
 * view, each lookup failing on a missing view or a wrong type. unbind nulls those four fields and,
 * having cleared target first, throws if it is called a second time.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkHeaderView_ViewBinding implements Unbinder {
  private BallparkHeaderView target;

  public BallparkHeaderView_ViewBinding(BallparkHeaderView target, View source) {
    this.target = target;

    target.ballparkImage = Utils.findRequiredViewAsType(source, R.id.ballpark_image, "field 'ballparkImage'", ImageView.class);
    target.sponsorOneImage = Utils.findRequiredViewAsType(source, R.id.ballpark_sponsor_one_image, "field 'sponsorOneImage'", ImageView.class);
    target.sponsorTwoImage = Utils.findRequiredViewAsType(source, R.id.ballpark_sponsor_two_image, "field 'sponsorTwoImage'", ImageView.class);
    target.ballparkName = Utils.findRequiredViewAsType(source, R.id.ballpark_name, "field 'ballparkName'", TextView.class);
  }

  @Override
  public void unbind() {
    BallparkHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ballparkImage = null;
    target.sponsorOneImage = null;
    target.sponsorTwoImage = null;
    target.ballparkName = null;
  }
}
