/*
 * Binds InboxTicketsDetailFragment's view fields to views found by ID under the given root, and
 * nulls them in unbind. Besides the toolbar, refresh layout, message body and action button, it
 * binds the ticket matchup view, stadium image, divider, outer matchup layout, scroll view and
 * email text. The required lookups throw with the quoted field description when a view is missing
 * or has the wrong type, so the layout must contain all ten IDs.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.BallparkScrollView;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;

public class InboxTicketsDetailFragment_ViewBinding implements Unbinder {
  private InboxTicketsDetailFragment target;

  public InboxTicketsDetailFragment_ViewBinding(InboxTicketsDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", UnswipeableSwipeRefreshLayout.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.messageBody, "field 'messageBody'", TextView.class);
    // The matchup view is found under the ID ticketMatchup, which does not match the field name.
    target.ticketMatchupView = Utils.findRequiredViewAsType(source, R.id.ticketMatchup, "field 'ticketMatchupView'", TicketMatchupView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", BallparkButton.class);
    target.matchupStadiumImage = Utils.findRequiredViewAsType(source, R.id.stadiumImage, "field 'matchupStadiumImage'", ImageView.class);
    // The divider is bound as a plain View, with no type check.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.matchupOuterLayout = Utils.findRequiredViewAsType(source, R.id.matchupOuterLayout, "field 'matchupOuterLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", BallparkScrollView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxTicketsDetailFragment target = this.target;
    // A second unbind throws, so the binding is cleared only once and no views stay referenced
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.messageBody = null;
    target.ticketMatchupView = null;
    target.actionButton = null;
    target.matchupStadiumImage = null;
    target.dividerView = null;
    target.matchupOuterLayout = null;
    target.scrollView = null;
    target.emailTextView = null;
  }
}
