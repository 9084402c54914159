/*
 * Finds three views (toolbar, list and promo text) in a fragment's inflated layout and stores them
 * in that fragment's fields, then sets those fields back to null on unbind. The constructor does
 * the lookups at once, so the layout must already exist. Unbind works only once.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;

public class PayMethodSelectorFragment_ViewBinding implements Unbinder {
  private PayMethodSelectorFragment target;

  public PayMethodSelectorFragment_ViewBinding(PayMethodSelectorFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error Butter Knife raises when the id is
    // absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NTPToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.preferredCard = Utils.findRequiredViewAsType(source, R.id.preferredCardPromo, "field 'preferredCard'", TextView.class);
  }

  @Override
  public void unbind() {
    PayMethodSelectorFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of quietly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.preferredCard = null;
  }
}
