/*
 * Connects TodayOpenTicketsView's two ButterKnife fields to views found by id in the source view,
 * and fails at bind time if either id is missing or of another type. unbind clears both fields.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

public class TodayOpenTicketsView_ViewBinding implements Unbinder {
  private TodayOpenTicketsView target;

  public TodayOpenTicketsView_ViewBinding(TodayOpenTicketsView target, View source) {
    this.target = target;

    target.openTicketsButton = Utils.findRequiredViewAsType(source, R.id.openTicketsButton, "field 'openTicketsButton'", BallparkButton.class);
    target.opentTicketsCardView = Utils.findRequiredViewAsType(source, R.id.openTicketsCardView, "field 'opentTicketsCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    TodayOpenTicketsView target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openTicketsButton = null;
    target.opentTicketsCardView = null;
  }
}
