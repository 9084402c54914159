/*
 * Butter Knife binding for SimpleGroupHeaderViewHolder: the constructor looks up the required
 * title view, failing if it is absent, and stores it in the holder, while unbind clears that field
 * again.
 */
package com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class SimpleGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private SimpleGroupHeaderViewHolder target;

  public SimpleGroupHeaderViewHolder_ViewBinding(SimpleGroupHeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleGroupHeaderViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
