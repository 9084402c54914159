/*
 * Declares the view references and the bindable view state for a toolbar-and-content screen that
 * mixes classic views with two ComposeView hosts. It also provides static inflate helpers. The
 * views are fixed at construction. The view state lives in mViewState, and the abstract
 * bindViewState leaves to an implementation how a new state is stored and when the views refresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryToolbarViewState;
import com.brivovex.mobile.android.ballpark.R;

public abstract class MyHistoryToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final Button backButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ComposeView toolbarCompose;

  /**
   * Public and mutable: assigning it directly stores a state without calling bindViewState, so
   * nothing is marked dirty or rebound.
   */
  @Bindable
  public MyHistoryToolbarViewState mViewState;

  /**
   * Parameters come in a different order from the fields. Several share a type (TextView, View,
   * ComposeView, FrameLayout), so a swapped argument compiles silently and binds the wrong view.
   */
  public MyHistoryToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView badgeText, TextView status, View divider, View dividerBottom,
      ComposeView composeView, Button backButton, CardView cardView, FrameLayout contentFrame,
      TextView menuText, ComposeView toolbarCompose, FrameLayout footerFrame,
      ConstraintLayout contentLayout, ScrollView scrollView, ImageView iconView,
      TextView subtitle, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.status = status;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.composeView = composeView;
    this.backButton = backButton;
    this.cardView = cardView;
    this.contentFrame = contentFrame;
    this.menuText = menuText;
    this.toolbarCompose = toolbarCompose;
    this.footerFrame = footerFrame;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.iconView = iconView;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  /**
   * Accepts null; what null does to the views is decided by the implementing class.
   */
  public abstract void bindViewState(@Nullable MyHistoryToolbarViewState viewState);

  @NonNull
  public static MyHistoryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a custom binding component; like the other form, it
    // returns a root detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyHistoryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller owns adding the returned root to
    // a view hierarchy.
    return ViewDataBinding.<MyHistoryToolbarBinding>inflateInternal(inflater, R.layout.skinny_profile_fragment,
      null, false, component);
  }
}
