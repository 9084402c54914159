/*
 * Connects an UpcomingEventHolder's view fields to the children of its item view and later
 * releases them. The constructor looks up each id under source and assigns the result, cast to the
 * field's type. unbind drops the holder reference and nulls every field, and it may run only once.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class UpcomingEventHolder_ViewBinding implements Unbinder {
  private UpcomingEventHolder target;

  public UpcomingEventHolder_ViewBinding(UpcomingEventHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field from its description string when
    // the id is missing from the layout or the view has another type.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    // gameInfoContainer is a plain View field, so this lookup needs no type cast.
    target.gameInfoContainer = Utils.findRequiredView(source, R.id.gameInfoContainer, "field 'gameInfoContainer'");
    target.eventDescriptionText = Utils.findRequiredViewAsType(source, R.id.eventDescriptionText, "field 'eventDescriptionText'", TextView.class);
    target.awayTeamText = Utils.findRequiredViewAsType(source, R.id.awayTeamText, "field 'awayTeamText'", TextView.class);
    target.atTeamText = Utils.findRequiredViewAsType(source, R.id.atTeamText, "field 'atTeamText'", TextView.class);
    target.homeTeamText = Utils.findRequiredViewAsType(source, R.id.homeTeamText, "field 'homeTeamText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.ticketsButton = Utils.findRequiredViewAsType(source, R.id.ticketsButton, "field 'ticketsButton'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.parentCardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    UpcomingEventHolder target = this.target;
    // A second unbind throws instead of silently doing nothing; the target is cleared before the
    // fields, so afterwards the binding holds no reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.gameInfoContainer = null;
    target.eventDescriptionText = null;
    target.awayTeamText = null;
    target.atTeamText = null;
    target.homeTeamText = null;
    target.dateText = null;
    target.timeText = null;
    target.ticketsButton = null;
    target.cardView = null;
  }
}
