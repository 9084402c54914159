/*
 * Fills and clears the two text-view fields of a CartFeeRow; ButterKnife.bind in the row's
 * constructor finds this class by name and passes the row as both target and source.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class CartFeeRow_ViewBinding implements Unbinder {
  private CartFeeRow target;

  public CartFeeRow_ViewBinding(CartFeeRow target, View source) {
    this.target = target;

    target.feeLabel = Utils.findRequiredViewAsType(source, R.id.feeLabel, "field 'feeLabel'", TextView.class);
    target.feeAmount = Utils.findRequiredViewAsType(source, R.id.feeAmount, "field 'feeAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    CartFeeRow target = this.target;
    // Clearing target first makes a second unbind throw here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeLabel = null;
    target.feeAmount = null;
  }
}
