/*
 * Declares the binding for a status row with a label, an icon and a value text, bound to one Team2
 * item. The getter returns the stored field, and the abstract setter is where a concrete subclass
 * applies a new item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;

public abstract class StatusItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView valueText;

  @Bindable
  public Team2 mStatusItem;

  public StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, AppCompatImageView iconView, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.iconView = iconView;
    this.valueText = valueText;
  }

  public abstract void setStatusItem(@Nullable Team2 statusItem);

  /**
   * Returns null until an item has been set.
   */
  @Nullable
  public Team2 getStatusItem() {
    return mStatusItem;
  }
}
