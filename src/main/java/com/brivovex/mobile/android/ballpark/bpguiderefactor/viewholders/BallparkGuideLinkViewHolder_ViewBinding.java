/*
 * Wires the views of a BallparkGuideLinkViewHolder from its item view and clears them again in
 * unbind(), following the ButterKnife Unbinder contract.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class BallparkGuideLinkViewHolder_ViewBinding implements Unbinder {
  private BallparkGuideLinkViewHolder target;

  public BallparkGuideLinkViewHolder_ViewBinding(BallparkGuideLinkViewHolder target, View source) {
    this.target = target;

    target.linkimage = Utils.findRequiredViewAsType(source, R.id.linkimage, "field 'linkimage'", ImageView.class);
    target.linkname = Utils.findRequiredViewAsType(source, R.id.linkname, "field 'linkname'", CustomTextView.class);
    // Plain findViewById, not a required lookup, so a layout without this id leaves the field null
    // instead of failing.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  public void unbind() {
    BallparkGuideLinkViewHolder target = this.target;
    // A second unbind() throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkimage = null;
    target.linkname = null;
    target.divider = null;
  }
}
