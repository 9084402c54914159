/*
 * Connects BallparkGuideAdViewHolder's two view fields to views in a row layout and clears them
 * again on unbind. The constructor looks up each id in source and assigns the typed view to the
 * holder. unbind nulls the stored target before clearing the fields, so it can run only once.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkGuideAdViewHolder_ViewBinding implements Unbinder {
  private BallparkGuideAdViewHolder target;

  public BallparkGuideAdViewHolder_ViewBinding(BallparkGuideAdViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id, or holds the wrong view type
    // under it, fails here with an exception.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    BallparkGuideAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.closeButton = null;
  }
}
