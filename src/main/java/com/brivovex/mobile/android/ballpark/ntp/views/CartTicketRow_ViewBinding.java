/*
 * Assigns and clears the four text-view fields of a CartTicketRow, which are package-private so
 * this class in the same package can set them directly; ButterKnife.bind in the row's constructor
 * finds it by name.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class CartTicketRow_ViewBinding implements Unbinder {
  private CartTicketRow target;

  public CartTicketRow_ViewBinding(CartTicketRow target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the inflated layout lacks the id or holds
    // another view type there, naming the field from the quoted string.
    target.rowText = Utils.findRequiredViewAsType(source, R.id.rowText, "field 'rowText'", TextView.class);
    target.seatText = Utils.findRequiredViewAsType(source, R.id.seatText, "field 'seatText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.extendedSeatText = Utils.findRequiredViewAsType(source, R.id.extendedSeatText, "field 'extendedSeatText'", TextView.class);
  }

  @Override
  public void unbind() {
    CartTicketRow target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowText = null;
    target.seatText = null;
    target.priceText = null;
    target.extendedSeatText = null;
  }
}
