/*
 * Binds the five view fields of TodayFragment from an inflated layout and clears them again. The
 * constructor looks each view up by id with findRequiredViewAsType, which throws if a view is
 * missing or of the wrong type; unbind nulls the fields and the stored target.
 */
package com.brivovex.mobile.android.ballpark.today;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;

public class TodayFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to tell whether the bindings are still live.
   */
  private TodayFragment target;

  public TodayFragment_ViewBinding(TodayFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.today_toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.today_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshStatusView = Utils.findRequiredViewAsType(source, R.id.today_refreshStatusView, "field 'refreshStatusView'", RefreshStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.today_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.today_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TodayFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.refreshStatusView = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
