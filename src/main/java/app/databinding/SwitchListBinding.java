/*
 * Declares the binding for a list section with two dividers, a SwitchMaterial toggle, a label and
 * a RecyclerView. It has two bindable values: a NotificationsViewModel held as mToggleItem and a
 * ChannelNotificationAdapter held as mSwitchState. The views are fixed at construction. Both
 * setters are abstract and accept null, so a concrete subclass decides how each value reaches the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import app.viewmodel.NotificationsViewModel;
import app.notifications.channels.ChannelNotificationAdapter;

public abstract class SwitchListBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The field is public, so a write that skips setToggleItem runs none of the subclass's setter
   * code.
   */
  @Bindable
  public NotificationsViewModel mToggleItem;

  /**
   * Typed ChipFilter-style by name only: it holds a ChannelNotificationAdapter despite the name
   * mSwitchState.
   */
  @Bindable
  public ChannelNotificationAdapter mSwitchState;

  public SwitchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, SwitchMaterial toggleSwitch, TextView labelText,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
    this.itemList = itemList;
  }

  public abstract void setToggleItem(@Nullable NotificationsViewModel toggleItem);

  public abstract void setSwitchState(@Nullable ChannelNotificationAdapter switchState);
}
