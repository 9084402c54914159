/*
 * Binds the four views that DirectoryFragment declares with @BindView into its fields, failing on
 * any missing or mistyped view, and clears them again in unbind. No click handlers are attached,
 * so unbinding only nulls the fields.
 */
package com.brivovex.mobile.android.ballpark.maps.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class DirectoryFragment_ViewBinding implements Unbinder {
  private DirectoryFragment target;

  public DirectoryFragment_ViewBinding(DirectoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.typeContainer = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'typeContainer'", RelativeLayout.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeText'", TextView.class);
    target.typesContainer = Utils.findRequiredViewAsType(source, R.id.types_container, "field 'typesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DirectoryFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.typeContainer = null;
    target.typeText = null;
    target.typesContainer = null;
  }
}
