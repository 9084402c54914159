/*
 * Looks up the five views of TicketScheduleDetailFragment by resource id when the fragment binds
 * its view, and releases them on unbind. The toolbar is the app's own Toolbar from the guide views
 * package, not a platform toolbar.
 */
package com.brivovex.mobile.android.ballpark.schedule.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class TicketScheduleDetailFragment_ViewBinding implements Unbinder {
  private TicketScheduleDetailFragment target;

  public TicketScheduleDetailFragment_ViewBinding(TicketScheduleDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view has another type, so
    // the layout must provide all five.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field ticketMatchupView is filled from id ticketMatchup, so field name and id differ
    // here.
    target.ticketMatchupView = Utils.findRequiredViewAsType(source, R.id.ticketMatchup, "field 'ticketMatchupView'", TicketMatchupView.class);
    target.buyTicketsButton = Utils.findRequiredViewAsType(source, R.id.buyTicketsButton, "field 'buyTicketsButton'", BallparkButton.class);
  }

  @Override
  public void unbind() {
    TicketScheduleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind again throws instead of repeating;
    // nulling all five fields lets the fragment let go of its views.
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.ticketMatchupView = null;
    target.buyTicketsButton = null;
  }
}
