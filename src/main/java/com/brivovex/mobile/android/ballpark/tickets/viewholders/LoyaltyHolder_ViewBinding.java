/*
 * Assigns LoyaltyHolder's three view fields by id and nulls them on unbind. Each lookup is
 * required and fails binding when the layout lacks it. A second unbind throws because the first
 * clears the target reference.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class LoyaltyHolder_ViewBinding implements Unbinder {
  private LoyaltyHolder target;

  public LoyaltyHolder_ViewBinding(LoyaltyHolder target, View source) {
    this.target = target;

    target.loyaltyView = Utils.findRequiredViewAsType(source, R.id.loyalty_textview, "field 'loyaltyView'", TextView.class);
    target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
    target.loyaltyParentContainer = Utils.findRequiredView(source, R.id.loyalty_parent_container, "field 'loyaltyParentContainer'");
  }

  @Override
  public void unbind() {
    LoyaltyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyaltyView = null;
    target.loyaltyContainer = null;
    target.loyaltyParentContainer = null;
  }
}
