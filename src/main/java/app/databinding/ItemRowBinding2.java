/*
 * Declares a list row's views (an icon, three texts and an action icon) with a bindable FeedItem
 * named viewState, and static inflate methods that create the row from R.layout.view_event_matchup
 * through ViewDataBinding.inflateInternal; a subclass supplies setViewState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.matchup.adapter.FeedItem;

import com.brivovex.mobile.android.ballpark.R;

public abstract class ItemRowBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final AppCompatImageView actionIcon;

  @Nullable
  @Bindable
  public FeedItem viewState;

  /**
   * Stores each view reference unchanged; the first three arguments go to ViewDataBinding.
   */
  public ItemRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextView titleText, TextView subtitleText, TextView detailText,
      AppCompatImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.actionIcon = actionIcon;
  }

  public abstract void setViewState(@Nullable FeedItem viewState);

  @NonNull
  public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the four-argument overload, which is
    // marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object and passes it to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_event_matchup. With attachToRoot false, the row is not added to root, so the
    // caller can add it later, for example as a list item.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_event_matchup, root, attachToRoot,
        component);
  }
}
