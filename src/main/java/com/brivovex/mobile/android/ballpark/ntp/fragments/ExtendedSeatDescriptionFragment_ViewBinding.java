/*
 * Finds the toolbar and the row, seat, price, description and extended-seat text views of a seat
 * detail screen by id, and assigns them to ExtendedSeatDescriptionFragment's fields. unbind clears
 * them all. A missing id or a wrong type throws IllegalStateException at bind time, and so does
 * calling unbind twice.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;

public class ExtendedSeatDescriptionFragment_ViewBinding implements Unbinder {
  private ExtendedSeatDescriptionFragment target;

  public ExtendedSeatDescriptionFragment_ViewBinding(ExtendedSeatDescriptionFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NTPToolbar.class);
    target.rowText = Utils.findRequiredViewAsType(source, R.id.rowText, "field 'rowText'", TextView.class);
    target.seatText = Utils.findRequiredViewAsType(source, R.id.seatText, "field 'seatText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    // The layout id is description_text, in snake case, unlike the camel-case ids around it.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.extendedSeatText = Utils.findRequiredViewAsType(source, R.id.extendedSeatText, "field 'extendedSeatText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtendedSeatDescriptionFragment target = this.target;
    // Marks the binding as cleared before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rowText = null;
    target.seatText = null;
    target.priceText = null;
    target.descriptionText = null;
    target.extendedSeatText = null;
  }
}
