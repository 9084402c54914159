/*
 * Connects VRVideoActivity's player view and controller view fields to views found by id in the
 * activity layout, and fails at bind time if either is missing or of another type. unbind nulls
 * both and throws if the bindings were already cleared.
 */
package com.brivovex.mobile.android.ballpark.videos.viewcontrollers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.vr.videocontrols.BamVrView;
import com.calvetra.vr.videocontrols.VideoControllerView;
import com.brivovex.mobile.android.ballpark.R;

public class VRVideoActivity_ViewBinding implements Unbinder {
  private VRVideoActivity target;

  public VRVideoActivity_ViewBinding(VRVideoActivity target, View source) {
    this.target = target;

    target.vrVideoView = Utils.findRequiredViewAsType(source, R.id.vrView, "field 'vrVideoView'", BamVrView.class);
    target.videoControllerView = Utils.findRequiredViewAsType(source, R.id.videoControllerView, "field 'videoControllerView'", VideoControllerView.class);
  }

  @Override
  public void unbind() {
    VRVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vrVideoView = null;
    target.videoControllerView = null;
  }
}
