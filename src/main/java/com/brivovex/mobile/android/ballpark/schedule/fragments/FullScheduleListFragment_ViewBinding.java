/*
 * Looks up the four views of FullScheduleListFragment by resource id when the fragment binds its
 * view, and clears those fields again on unbind.
 */
package com.brivovex.mobile.android.ballpark.schedule.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class FullScheduleListFragment_ViewBinding implements Unbinder {
  private FullScheduleListFragment target;

  public FullScheduleListFragment_ViewBinding(FullScheduleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing from the layout or has another type, so
    // the layout must contain all four ids.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.noEventsText = Utils.findRequiredViewAsType(source, R.id.noEventsText, "field 'noEventsText'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so any later unbind call fails rather than running
    // twice; nulling the fields lets the fragment drop its view references.
    FullScheduleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.fab = null;
    target.noEventsText = null;
  }
}
