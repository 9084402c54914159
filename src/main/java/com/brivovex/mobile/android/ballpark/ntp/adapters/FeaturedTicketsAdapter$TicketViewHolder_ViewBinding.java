/*
 * Wires a featured-ticket row holder to its layout. The constructor finds six views by id and
 * assigns them to the holder's fields, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view has
 * another type, so a layout change shows up as soon as a holder is built.
 */
package com.brivovex.mobile.android.ballpark.ntp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class FeaturedTicketsAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second call is detected.
   */
  private FeaturedTicketsAdapter.TicketViewHolder target;

  public FeaturedTicketsAdapter$TicketViewHolder_ViewBinding(FeaturedTicketsAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    target.sectionDescription = Utils.findRequiredViewAsType(source, R.id.sectionDescription, "field 'sectionDescription'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
    target.thumbnailImageBackground = Utils.findRequiredViewAsType(source, R.id.thumbnailImageBackground, "field 'thumbnailImageBackground'", ImageView.class);
    target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.thumbnailImage, "field 'thumbnailImage'", ImageView.class);
    // This view is only required to exist and is not type-checked, because the holder keeps it as
    // a plain View.
    target.seatMapImageContainer = Utils.findRequiredView(source, R.id.seatMapImageContainer, "field 'seatMapImageContainer'");
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call nulls target before clearing the fields.
    FeaturedTicketsAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionDescription = null;
    target.price = null;
    target.backgroundImage = null;
    target.thumbnailImageBackground = null;
    target.thumbnailImage = null;
    target.seatMapImageContainer = null;
  }
}
