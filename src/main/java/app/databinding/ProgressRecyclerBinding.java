/*
 * Declares the fifteen views of a list screen and a bindable FeedItem, with no inflate helpers.
 * The constructor forwards the base arguments to ViewDataBinding and stores each view. Handling of
 * the state is left to bindListState implementations.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import wallet.matchup.adapter.FeedItem;

/**
 * Screen with a list, loading bar, empty state, header and footer. The bindable FeedItem (the event header) is
 * supplied through bindListState.
 */
public abstract class ProgressRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView title;

  /**
   * Public and mutable; assigning it directly stores a value without calling bindListState, so
   * nothing is refreshed.
   */
  @Bindable
  public FeedItem mState;

  /**
   * Views arrive in a parameter order unrelated to field order. The six TextView and two
   * LinearLayout parameters can be swapped without a compile error and would bind the wrong view.
   */
  public ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, LinearLayout headerLayout, ProgressBar loadingBar,
      FrameLayout contentFrame, RecyclerView recyclerView, ImageView emptyIcon,
      TextView subtitleText, TextView messageText, TextView detailText, TextView footerText,
      Button button, ConstraintLayout containerLayout, LinearLayout buttonLayout,
      AppCompatImageView closeIcon, TextView title) {
    // The base constructor must run first. The fields are final, so these assignments are the only
    // ones they ever get.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.loadingBar = loadingBar;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.emptyIcon = emptyIcon;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.button = button;
    this.containerLayout = containerLayout;
    this.buttonLayout = buttonLayout;
    this.closeIcon = closeIcon;
    this.title = title;
  }

  /**
   * Accepts null; the effect on the views is defined by the implementing class.
   */
  public abstract void bindListState(@Nullable FeedItem state);
}
