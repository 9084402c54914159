/*
 * Connects the six TextView fields of TransferMultipleTicketsViewHolder to views found by id under
 * the row's root view, and sets them back to null on unbind.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TransferMultipleTicketsViewHolder_ViewBinding implements Unbinder {
  private TransferMultipleTicketsViewHolder target;

  public TransferMultipleTicketsViewHolder_ViewBinding(TransferMultipleTicketsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not a
    // TextView; the quoted field name is used in that error message.
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    target.sectionText = Utils.findRequiredViewAsType(source, R.id.section, "field 'sectionText'", TextView.class);
    target.rowTitle = Utils.findRequiredViewAsType(source, R.id.rowTitle, "field 'rowTitle'", TextView.class);
    target.rowText = Utils.findRequiredViewAsType(source, R.id.row, "field 'rowText'", TextView.class);
    target.seatTitle = Utils.findRequiredViewAsType(source, R.id.seatTitle, "field 'seatTitle'", TextView.class);
    target.seatText = Utils.findRequiredViewAsType(source, R.id.seat, "field 'seatText'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferMultipleTicketsViewHolder target = this.target;
    // A second call to unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
    target.sectionText = null;
    target.rowTitle = null;
    target.rowText = null;
    target.seatTitle = null;
    target.seatText = null;
  }
}
