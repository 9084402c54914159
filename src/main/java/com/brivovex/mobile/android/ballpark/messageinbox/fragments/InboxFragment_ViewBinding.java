/*
 * Binds InboxFragment's toolbar, refresh layout, list, empty-state views and check-in offer text
 * to views found by ID under the given root, and nulls them in unbind. The required lookups throw
 * with the field description if a view is missing or has the wrong type.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noMessagesText = Utils.findRequiredViewAsType(source, R.id.noMessagesText, "field 'noMessagesText'", TextView.class);
    // The empty-state container is bound as a plain View without a type check.
    target.noMessagesView = Utils.findRequiredView(source, R.id.noMessagesView, "field 'noMessagesView'");
    target.checkInOfferLine1 = Utils.findRequiredViewAsType(source, R.id.your_check_in_offers_line1, "field 'checkInOfferLine1'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    // Throws on a second unbind, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noMessagesText = null;
    target.noMessagesView = null;
    target.checkInOfferLine1 = null;
  }
}
