/*
 * Connects BallparkVideoIndexFragment's seven view fields to views found by id in the inflated
 * layout, and wires a tap on the error panel to reload. Each lookup fails at bind time if its id
 * is missing or the view has another type. unbind nulls the fields, removes the click listener and
 * throws if called twice.
 */
package com.brivovex.mobile.android.ballpark.videos.viewcontrollers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkVideoIndexFragment_ViewBinding implements Unbinder {
  private BallparkVideoIndexFragment target;

  /**
   * Kept so unbind can detach the click listener from the error panel after the fragment's field
   * is cleared.
   */
  private View errorView;

  public BallparkVideoIndexFragment_ViewBinding(final BallparkVideoIndexFragment target,
      View source) {
    this.target = target;

    target.sponsorImageFrameLayout = Utils.findRequiredViewAsType(source, R.id.sponorImageViewContainer, "field 'sponsorImageFrameLayout'", ViewGroup.class);
    target.sponsorImageView = Utils.findRequiredViewAsType(source, R.id.sponorImageView, "field 'sponsorImageView'", ImageView.class);
    target.videoIndexRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoIndexRecyclerView, "field 'videoIndexRecyclerView'", RecyclerView.class);
    // Found untyped first because the same view both fills errorViewGroup and receives the reload
    // listener.
    View view = Utils.findRequiredView(source, R.id.errorViewGroup, "field 'errorViewGroup' and method 'reload'");
    target.errorViewGroup = Utils.castView(view, R.id.errorViewGroup, "field 'errorViewGroup'", ViewGroup.class);
    errorView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending, so a
    // burst of taps triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.reloadImageView = Utils.findRequiredViewAsType(source, R.id.reloadImageView, "field 'reloadImageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BallparkVideoIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sponsorImageFrameLayout = null;
    target.sponsorImageView = null;
    target.videoIndexRecyclerView = null;
    target.errorViewGroup = null;
    target.reloadImageView = null;
    target.messageTextView = null;
    target.progressBar = null;

    errorView.setOnClickListener(null);
    errorView = null;
  }
}
