/*
 * Connects PromotionViewHolder's icon and four text fields to views found by id in the source
 * view, casting each to its field's type. A missing view fails with an error naming the field.
 * unbind nulls all five fields and throws if called a second time.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class PromotionViewHolder_ViewBinding implements Unbinder {
  private PromotionViewHolder target;

  public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
    this.target = target;

    // Any layout passed as source must contain all five ids, since each lookup is required rather
    // than optional.
    target.promoIcon = Utils.findRequiredViewAsType(source, R.id.promoIcon, "field 'promoIcon'", ImageView.class);
    target.offerName = Utils.findRequiredViewAsType(source, R.id.offerName, "field 'offerName'", TextView.class);
    target.presentedBy = Utils.findRequiredViewAsType(source, R.id.presentedBy, "field 'presentedBy'", TextView.class);
    target.distribution = Utils.findRequiredViewAsType(source, R.id.distribution, "field 'distribution'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of touching the holder
    // again.
    this.target = null;

    target.promoIcon = null;
    target.offerName = null;
    target.presentedBy = null;
    target.distribution = null;
    target.description = null;
  }
}
