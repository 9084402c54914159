/*
 * Resolves the four views of a VideoViewHolder, including the clickable parent card, as required
 * views and releases them in unbind().
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  private VideoViewHolder target;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitleText, "field 'subtitleText'", TextView.class);
    // Found under the parentCardView id. The holder's click handler is attached to this view, so
    // it must be present.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.parentCardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so calling unbind() a second time throws.
    this.target = null;

    target.backgroundImage = null;
    target.titleText = null;
    target.subtitleText = null;
    target.cardView = null;
  }
}
