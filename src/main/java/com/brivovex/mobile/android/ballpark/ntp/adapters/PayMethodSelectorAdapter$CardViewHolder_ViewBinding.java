/*
 * Wires a payment-card row holder to its layout. The constructor finds the nickname text, the card
 * icon and the check mark by id, and unbind clears them. PayMethodSelectorAdapter builds its
 * add-card row from the same layout, so both holder kinds need these three ids.
 */
package com.brivovex.mobile.android.ballpark.ntp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class PayMethodSelectorAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private PayMethodSelectorAdapter.CardViewHolder target;

  public PayMethodSelectorAdapter$CardViewHolder_ViewBinding(PayMethodSelectorAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ccIcon = Utils.findRequiredViewAsType(source, R.id.ccIcon, "field 'ccIcon'", ImageView.class);
    target.selectedCheckMark = Utils.findRequiredViewAsType(source, R.id.selectedCheckMark, "field 'selectedCheckMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayMethodSelectorAdapter.CardViewHolder target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.ccIcon = null;
    target.selectedCheckMark = null;
  }
}
