/*
 * Wires each InboxDetailFragment view field to the view with the matching ID under the given root,
 * and clears those fields again in unbind. The constructor resolves every ID with ButterKnife's
 * required lookups, which throw with the quoted field description if a view is missing or has the
 * wrong type. unbind may run only once, and afterwards the fragment holds no references to the
 * inflated views.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;
import com.brivovex.mobile.android.ballpark.views.BallparkScrollView;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;

public class InboxDetailFragment_ViewBinding implements Unbinder {
  private InboxDetailFragment target;

  /**
   * The fragment's fields must be reachable from this package, because they are assigned directly;
   * every one of these views must exist in the inflated layout.
   */
  public InboxDetailFragment_ViewBinding(InboxDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", UnswipeableSwipeRefreshLayout.class);
    target.messageSenderName = Utils.findRequiredViewAsType(source, R.id.messageSenderName, "field 'messageSenderName'", TextView.class);
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.attachmentImage, "field 'attachmentImage'", ImageView.class);
    target.messageSubject = Utils.findRequiredViewAsType(source, R.id.messageSubject, "field 'messageSubject'", TextView.class);
    target.messageTimestamp = Utils.findRequiredViewAsType(source, R.id.messageTimestamp, "field 'messageTimestamp'", TextView.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.messageBody, "field 'messageBody'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", BallparkButton.class);
    // Bound as a plain View, so no type cast or type check is applied.
    target.matchupDivider = Utils.findRequiredView(source, R.id.matchupDivider, "field 'matchupDivider'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", BallparkScrollView.class);
    target.checkinTeamsView = Utils.findRequiredViewAsType(source, R.id.checkInTeamsView, "field 'checkinTeamsView'", BallparkCheckinTeamsView.class);
  }

  @Override
  public void unbind() {
    InboxDetailFragment target = this.target;
    // A second unbind throws, which stops a cleared binding from being used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the fragment.
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.messageSenderName = null;
    target.attachmentImage = null;
    target.messageSubject = null;
    target.messageTimestamp = null;
    target.messageBody = null;
    target.actionButton = null;
    target.matchupDivider = null;
    target.scrollView = null;
    target.checkinTeamsView = null;
  }
}
