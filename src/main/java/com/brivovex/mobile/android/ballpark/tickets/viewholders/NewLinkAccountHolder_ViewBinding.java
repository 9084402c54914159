/*
 * Assigns NewLinkAccountHolder's single text view by id, failing binding if the layout lacks it,
 * and clears it on unbind, which throws if already cleared.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NewLinkAccountHolder_ViewBinding implements Unbinder {
  private NewLinkAccountHolder target;

  public NewLinkAccountHolder_ViewBinding(NewLinkAccountHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewLinkAccountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
