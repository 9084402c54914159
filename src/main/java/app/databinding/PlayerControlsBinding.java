/*
 * Abstract base that holds the nineteen views of the player-controls layout as final fields and
 * declares the three variables, view model, adapter and listener, that HomeFragmentBinding binds.
 * The constructor only stores the views. HomeFragmentBinding passes them from its bindings array
 * by position and implements the setters, which store into mViewModel, mAdapter and mListener and
 * mark dirty bits.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.map.model.FeatureSheet;
import app.map.ConceptSheet;
import app.map.PlayerActionListener;

public abstract class PlayerControlsBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View touchOverlay;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final RelativeLayout infoContainer;

  /**
   * HomeFragmentBinding reads it when a click arrives; it is bound to no view.
   */
  public PlayerActionListener mListener;

  /**
   * Source of every text, image and visibility value in HomeFragmentBinding, which observes it for
   * property changes.
   */
  public FeatureSheet mViewModel;

  /**
   * Handed straight to playerList as its adapter.
   */
  public ConceptSheet mAdapter;

  /**
   * Parameter order is the contract with the subclass's positional casts; reordering it without
   * changing the subclass assigns views to the wrong fields or fails a cast.
   */
  public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton playButton, RecyclerView playerList, RelativeLayout background,
      RelativeLayout contentContainer, View divider, Guideline guideline, View overlay,
      Button actionButton, TextView titleText, LinearLayout container, View separator,
      ConstraintLayout headerLayout, TextView labelText, AppCompatImageView iconImage,
      TextView secondaryLabel, RelativeLayout infoContainer, TextView statusText, View touchOverlay,
      ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.playerList = playerList;
    this.background = background;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.guideline = guideline;
    this.overlay = overlay;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.container = container;
    this.separator = separator;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.secondaryLabel = secondaryLabel;
    this.infoContainer = infoContainer;
    this.statusText = statusText;
    this.touchOverlay = touchOverlay;
    this.thumbnailImage = thumbnailImage;
  }

  /**
   * HomeFragmentBinding also moves change observation to the new view model here.
   */
  public abstract void setViewModel(@Nullable FeatureSheet viewModel);

  public abstract void setAdapter(@Nullable ConceptSheet adapter);

  public abstract void setListener(@Nullable PlayerActionListener listener);
}
