/*
 * Fills ErrorHolder's view fields from the item view by id and clears them again on unbind;
 * ButterKnife.bind in ErrorHolder finds this class by its name. Each lookup is required, so a
 * layout missing any of the five ids fails at bind time, and the quoted field name appears in the
 * error.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class ErrorHolder_ViewBinding implements Unbinder {
  private ErrorHolder target;

  public ErrorHolder_ViewBinding(ErrorHolder target, View source) {
    this.target = target;

    target.textMain = Utils.findRequiredViewAsType(source, R.id.textMain, "field 'textMain'", TextView.class);
    target.textSecondary = Utils.findRequiredViewAsType(source, R.id.textSecondary, "field 'textSecondary'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.dismiss = Utils.findRequiredView(source, R.id.close, "field 'dismiss'");
  }

  @Override
  public void unbind() {
    ErrorHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first unbind clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMain = null;
    target.textSecondary = null;
    target.button = null;
    target.progress = null;
    target.dismiss = null;
  }
}
