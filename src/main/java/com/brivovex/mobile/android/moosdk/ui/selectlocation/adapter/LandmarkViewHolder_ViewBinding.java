/*
 * Connects LandmarkViewHolder to its layout. It finds the name text, the restriction text and the
 * checkmark image by id, assigns them to the holder's fields and clears all three on unbind. Each
 * lookup throws if its view is absent or has another type, so a layout without any one of these
 * ids fails when the holder is created.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class LandmarkViewHolder_ViewBinding implements Unbinder {
  private LandmarkViewHolder target;

  public LandmarkViewHolder_ViewBinding(LandmarkViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.moo_textview_selectlocation_landmarkname, "field 'name'", OverrideTextView.class);
    target.restricted = Utils.findRequiredViewAsType(source, R.id.moo_textview_selectlocation_landmarkrestricted, "field 'restricted'", OverrideTextView.class);
    target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.moo_imageview_selectlocation_landmarkcheckmark, "field 'selectedImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LandmarkViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.restricted = null;
    target.selectedImageView = null;
  }
}
