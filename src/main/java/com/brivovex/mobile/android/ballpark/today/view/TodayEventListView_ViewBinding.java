/*
 * Binding helper that fills TodayEventListView's recycler and error container from the inflated
 * hierarchy and clears them in unbind; the recycler lookup is type-checked, while the error
 * container is a plain View.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TodayEventListView_ViewBinding implements Unbinder {
  private TodayEventListView target;

  public TodayEventListView_ViewBinding(TodayEventListView target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.today_error_container, "field 'errorContainer'");
  }

  @Override
  public void unbind() {
    TodayEventListView target = this.target;
    // Only one unbind is allowed; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.errorContainer = null;
  }
}
