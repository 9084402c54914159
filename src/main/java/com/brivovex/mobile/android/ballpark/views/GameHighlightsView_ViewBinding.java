/*
 * Performs GameHighlightsView's ButterKnife bindings. The constructor looks up each annotated view
 * by id in the inflated source, casting it where the field has a specific type, and unbind clears
 * those fields again.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class GameHighlightsView_ViewBinding implements Unbinder {
  private GameHighlightsView target;

  public GameHighlightsView_ViewBinding(GameHighlightsView target, View source) {
    this.target = target;

    // The findRequiredView variants throw if an id is missing from the layout, and their error
    // message names the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.list, "field 'root'", LinearLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'errorMessage'", TextView.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.error, "field 'errorContainer'");
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.reload = Utils.findRequiredView(source, R.id.reload, "field 'reload'");
  }

  @Override
  public void unbind() {
    GameHighlightsView target = this.target;
    // A second unbind fails immediately because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.errorMessage = null;
    target.errorContainer = null;
    target.progressBar = null;
    target.reload = null;
  }
}
