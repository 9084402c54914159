/*
 * Assigns LinkHolder's view fields by id on bind and clears them on unbind, which throws if called
 * twice. The link name and image are required lookups that fail binding when missing, while the
 * divider uses plain findViewById.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class LinkHolder_ViewBinding implements Unbinder {
  private LinkHolder target;

  public LinkHolder_ViewBinding(LinkHolder target, View source) {
    this.target = target;

    target.linkimage = Utils.findRequiredViewAsType(source, R.id.linkimage, "field 'linkimage'", ImageView.class);
    target.linkname = Utils.findRequiredViewAsType(source, R.id.linkname, "field 'linkname'", CustomTextView.class);
    // findViewById returns null rather than failing when the layout lacks the id, which is why
    // LinkHolder.bind checks the divider for null.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  public void unbind() {
    LinkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkimage = null;
    target.linkname = null;
    target.divider = null;
  }
}
