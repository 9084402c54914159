/*
 * Holds the views of an action sheet (title, subtitle, two side panels and a close button) and two
 * bindable variables, an item and a listener, which a subclass's setItem and setSheet store and
 * apply to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.map.model.FeatureListItem;
import app.map.InfoListener;

public abstract class ActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;
  
  @NonNull
  public final LinearLayout leftPanel;
  
  @Bindable
  public FeatureListItem mItem;
  
  @Bindable
  public InfoListener mSheet;
  
  @NonNull
  public final LinearLayout rightPanel;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * The view references are assigned once here and cannot change afterwards, so callers can keep
   * them for the life of the binding. localFieldCount tells the base class how many observable
   * local fields a subclass may register.
   */
  public ActionSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, LinearLayout leftPanel, LinearLayout rightPanel, AppCompatImageView closeButton) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.closeButton = closeButton;
  }
  
  public abstract void setItem(@Nullable FeatureListItem item);
  
  public abstract void setSheet(@Nullable InfoListener sheet);
}
