/*
 * Butter Knife binding for DateGroupHeaderViewHolder: the constructor looks up the required
 * dateGroupTitle view, failing if it is absent, and stores it in the holder, while unbind clears
 * that field again.
 */
package com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class DateGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private DateGroupHeaderViewHolder target;

  public DateGroupHeaderViewHolder_ViewBinding(DateGroupHeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.dateGroupTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DateGroupHeaderViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
