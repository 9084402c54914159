/*
 * Generated ButterKnife binding for a favourite-team row holder. It looks up the row's name, logo,
 * drag handle, favourite icon and divider by id on construction, and nulls them on unbind, which
 * may run only once.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class FavoriteTeamsFragment$FavoriteTeamViewHolder_ViewBinding implements Unbinder {
  private FavoriteTeamsFragment.FavoriteTeamViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the view or it has the wrong type.
   */
  @UiThread
  public FavoriteTeamsFragment$FavoriteTeamViewHolder_ViewBinding(
      FavoriteTeamsFragment.FavoriteTeamViewHolder target, View source) {
    this.target = target;

    target.teamName = Utils.findRequiredViewAsType(source, R.id.FavTeamRow_teamName, "field 'teamName'", TextView.class);
    target.teamImage = Utils.findRequiredViewAsType(source, R.id.FavTeamRow_teamLogo, "field 'teamImage'", ImageView.class);
    target.dragHandle = Utils.findRequiredViewAsType(source, R.id.FavTeamRow_editableIcon, "field 'dragHandle'", ImageView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.FavTeamRow_favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    // The divider is kept as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.FavTeamRow_seperator, "field 'divider'");
  }

  /**
   * Clears all five row fields after the target reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    FavoriteTeamsFragment.FavoriteTeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName = null;
    target.teamImage = null;
    target.dragHandle = null;
    target.favoriteIcon = null;
    target.divider = null;
  }
}
