/*
 * Binds the pager, indicator and empty-state view of a NextScheduleViewHolder from its item view
 * and clears them in unbind().
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.util.NextScheduleCirclePageIndicator;

public class NextScheduleViewHolder_ViewBinding implements Unbinder {
  private NextScheduleViewHolder target;

  public NextScheduleViewHolder_ViewBinding(NextScheduleViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", NextScheduleCirclePageIndicator.class);
    // Uses the untyped required lookup, matching the plain View field; a missing id still throws.
    target.noEventsView = Utils.findRequiredView(source, R.id.noEventsView, "field 'noEventsView'");
  }

  @Override
  public void unbind() {
    NextScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() throws at the check above.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.noEventsView = null;
  }
}
