/*
 * Connects CheckinOfferViewHolder's title and description fields to views found by id, throwing if
 * either is missing; unbind nulls both fields.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class CheckinOfferViewHolder_ViewBinding implements Unbinder {
  private CheckinOfferViewHolder target;

  public CheckinOfferViewHolder_ViewBinding(CheckinOfferViewHolder target, View source) {
    this.target = target;

    target.offerTitle = Utils.findRequiredViewAsType(source, R.id.offerTitle, "field 'offerTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckinOfferViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerTitle = null;
    target.description = null;
  }
}
