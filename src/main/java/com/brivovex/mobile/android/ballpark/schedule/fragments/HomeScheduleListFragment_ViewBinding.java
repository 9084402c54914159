/*
 * Finds the four views of HomeScheduleListFragment by resource id when the fragment binds its
 * view, and sets those fields back to null on unbind.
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

public class HomeScheduleListFragment_ViewBinding implements Unbinder {
  private HomeScheduleListFragment target;

  public HomeScheduleListFragment_ViewBinding(HomeScheduleListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // all four ids are required.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.noEventsText = Utils.findRequiredViewAsType(source, R.id.noEventsText, "field 'noEventsText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw; nulling the fields stops the fragment
    // holding on to views it no longer shows.
    HomeScheduleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.fab = null;
    target.noEventsText = null;
  }
}
