/*
 * Assigns EventHolder's view fields by id, wires the view-tickets text to onViewTicketsClicked,
 * and undoes both on unbind. All seven lookups are required, so a missing id fails during binding,
 * and the quoted field and method names appear in the message. The view-tickets view is kept in a
 * field only so that unbind can remove its click listener.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class EventHolder_ViewBinding implements Unbinder {
  private EventHolder target;

  private View viewTicketsView;

  public EventHolder_ViewBinding(final EventHolder target, View source) {
    this.target = target;

    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'teamLogo'", ImageView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    target.eventInfoTop = Utils.findRequiredViewAsType(source, R.id.event_info_top, "field 'eventInfoTop'", TextView.class);
    target.eventInfoBottom = Utils.findRequiredViewAsType(source, R.id.event_info_bottom, "field 'eventInfoBottom'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.view_tickets, "field 'viewTickets' and method 'onViewTicketsClicked'");
    target.viewTickets = Utils.castView(view, R.id.view_tickets, "field 'viewTickets'", TextView.class);
    viewTicketsView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives right after one
    // it has handled, so a quick double tap reaches onViewTicketsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewTicketsClicked(clicked);
      }
    });
    target.buyTickets = Utils.findRequiredViewAsType(source, R.id.buy_tickets, "field 'buyTickets'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    EventHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamLogo = null;
    target.eventDate = null;
    target.eventInfoTop = null;
    target.eventInfoBottom = null;
    target.viewTickets = null;
    target.buyTickets = null;
    target.divider = null;

    // Removing the listener lets the view drop its reference to this binding and, through it, to
    // the holder.
    viewTicketsView.setOnClickListener(null);
    viewTicketsView = null;
  }
}
