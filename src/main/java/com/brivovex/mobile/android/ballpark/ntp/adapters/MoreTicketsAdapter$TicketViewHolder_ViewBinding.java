/*
 * Wires a more-tickets row holder to its layout. The constructor finds the section text and the
 * price button by id, with the button typed as BallparkButton, and unbind clears both fields. A
 * missing id or a view of another type makes the lookup throw as soon as the holder is built.
 */
package com.brivovex.mobile.android.ballpark.ntp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

public class MoreTicketsAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private MoreTicketsAdapter.TicketViewHolder target;

  public MoreTicketsAdapter$TicketViewHolder_ViewBinding(MoreTicketsAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    target.sectionDescription = Utils.findRequiredViewAsType(source, R.id.sectionDescription, "field 'sectionDescription'", TextView.class);
    target.ticketPriceButton = Utils.findRequiredViewAsType(source, R.id.ticketPriceButton, "field 'ticketPriceButton'", BallparkButton.class);
  }

  @Override
  public void unbind() {
    MoreTicketsAdapter.TicketViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionDescription = null;
    target.ticketPriceButton = null;
  }
}
