/*
 * Declares an icon and two text views plus four bindable inputs: a nullable badge count, a label,
 * an ItemStatus and a MapViewModel. Each input has its own abstract setter, which a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.map.ItemStatus;
import app.viewmodel.MapViewModel;

public abstract class TitleBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * A boxed Integer, so unlike an int it can be null.
   */
  @Nullable
  @Bindable
  public Integer badgeCount;

  @Nullable
  @Bindable
  public String label;

  @Nullable
  @Bindable
  public ItemStatus itemStatus;

  @Nullable
  @Bindable
  public MapViewModel item;

  public TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextView titleView, TextView subtitleView) {
    // Only the three views are stored here; the bindable fields start as null until their setters
    // are called.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  public abstract void setLabel(@Nullable String label);

  public abstract void setItemStatus(@Nullable ItemStatus itemStatus);

  public abstract void setItem(@Nullable MapViewModel item);
}
