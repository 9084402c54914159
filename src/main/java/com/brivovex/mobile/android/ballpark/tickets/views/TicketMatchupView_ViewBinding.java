/*
 * Connects a TicketMatchupView's logo and text fields to its inflated children and releases them
 * later. Each required lookup throws, naming the field, when its id is missing or the view has
 * another type.
 */
package com.brivovex.mobile.android.ballpark.tickets.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TicketMatchupView_ViewBinding implements Unbinder {
  private TicketMatchupView target;

  public TicketMatchupView_ViewBinding(TicketMatchupView target, View source) {
    this.target = target;

    // The view itself is passed as source, so every lookup searches its own inflated children.
    target.awayLogo = Utils.findRequiredViewAsType(source, R.id.awayTeamImage, "field 'awayLogo'", ImageView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.homeTeamImage, "field 'homeLogo'", ImageView.class);
    target.versusText = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'versusText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.eventDateTextView, "field 'dateText'", TextView.class);
    target.venueNameText = Utils.findRequiredViewAsType(source, R.id.venueNameTextView, "field 'venueNameText'", TextView.class);
    target.eventDescriptionText = Utils.findRequiredViewAsType(source, R.id.eventDescriptionTextView, "field 'eventDescriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketMatchupView target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled, so the
    // binding no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awayLogo = null;
    target.homeLogo = null;
    target.versusText = null;
    target.dateText = null;
    target.venueNameText = null;
    target.eventDescriptionText = null;
  }
}
