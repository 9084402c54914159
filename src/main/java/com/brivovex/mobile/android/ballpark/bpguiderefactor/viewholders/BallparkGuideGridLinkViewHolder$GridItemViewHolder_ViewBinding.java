/*
 * Assigns a grid cell's image and label views to its GridItemViewHolder and releases them on
 * unbind. A layout missing either id fails during construction. unbind clears the stored target
 * first, so a second call throws IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkGuideGridLinkViewHolder$GridItemViewHolder_ViewBinding implements Unbinder {
  private BallparkGuideGridLinkViewHolder.GridItemViewHolder target;

  public BallparkGuideGridLinkViewHolder$GridItemViewHolder_ViewBinding(BallparkGuideGridLinkViewHolder.GridItemViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BallparkGuideGridLinkViewHolder.GridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
