/*
 * Generated ButterKnife binding for the favourite-teams header row holder, assigning its title
 * view on construction and clearing it on unbind.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class FavoriteTeamsFragment$FavoriteHeaderViewHolder_ViewBinding implements Unbinder {
  private FavoriteTeamsFragment.FavoriteHeaderViewHolder target;

  @UiThread
  public FavoriteTeamsFragment$FavoriteHeaderViewHolder_ViewBinding(
      FavoriteTeamsFragment.FavoriteHeaderViewHolder target, View source) {
    this.target = target;

    // The title is found under the platform id android.R.id.title rather than an app id, and it
    // must be a CustomTextView.
    target.headerTitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'headerTitle'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteTeamsFragment.FavoriteHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
