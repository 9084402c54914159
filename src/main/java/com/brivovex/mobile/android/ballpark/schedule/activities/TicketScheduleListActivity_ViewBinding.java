/*
 * Connects TicketScheduleListActivity's three view fields to the views in its layout and releases
 * them again. The constructor looks up each view by id in the source view and casts it to the
 * field's type. unbind clears those fields and can succeed only once.
 */
package com.brivovex.mobile.android.ballpark.schedule.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class TicketScheduleListActivity_ViewBinding implements Unbinder {
  private TicketScheduleListActivity target;

  public TicketScheduleListActivity_ViewBinding(TicketScheduleListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TicketScheduleListActivity target = this.target;
    // After the first unbind the target is null, so any later call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
