/*
 * Looks up and clears the three NTPToolbar views; ids and field names differ, so
 * R.id.toolbarTextRight feeds textRight and R.id.back_button feeds backButton.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NTPToolbar_ViewBinding implements Unbinder {
  private NTPToolbar target;

  public NTPToolbar_ViewBinding(NTPToolbar target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.toolbarTextRight, "field 'textRight'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    NTPToolbar target = this.target;
    // Clearing target first makes a repeated unbind throw; toolbar setters must not run after
    // unbind, as their fields are then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textRight = null;
    target.backButton = null;
  }
}
