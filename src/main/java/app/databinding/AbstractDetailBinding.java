/*
 * Holds typed references to the views of a detail layout together with four bindable variables, as
 * the abstract base that a data binding subclass extends. The subclass locates each view and
 * passes it up through the constructor, which stores it in a final public field, so callers reach
 * views without lookups. The variable fields are only declared here; how the abstract setters
 * store a value and refresh the views is up to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView actionLabel;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView detailText;
  @NonNull
  public final android.widget.TextView valueText;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final android.widget.TextView footerText;
  @NonNull
  public final android.widget.ImageView leadingIcon;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView trailingIcon;
  @NonNull
  public final android.widget.TextView badgeText;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.LinearLayout buttonRow;
  @NonNull
  public final android.widget.Button primaryButton;
  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;
  @NonNull
  public final android.widget.TextView captionText;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;
  // variables

  @Nullable
  public app.list.ItemListener action;
  /**
   * Like action, item is nullable and public; writing either field directly does not run the
   * subclass setter, so nothing in this class requests a rebind.
   */
  @Nullable
  public app.list.GameListItem item;
  public boolean loading;
  public boolean expanded;

  // methods
  public AbstractDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount
      , android.widget.TextView actionLabel
      , androidx.appcompat.widget.AppCompatImageView iconView
      , android.widget.TextView subtitleText
      , android.widget.TextView detailText
      , android.widget.TextView valueText
      , android.widget.TextView labelText
      , android.widget.TextView footerText
      , android.widget.ImageView leadingIcon
      , androidx.appcompat.widget.AppCompatImageView trailingIcon
      , android.widget.TextView badgeText
      , android.widget.TextView statusText
      , android.widget.LinearLayout buttonRow
      , android.widget.Button primaryButton
      , com.google.android.material.button.MaterialButton secondaryButton
      , android.widget.TextView captionText
      , android.view.View divider
      , android.widget.TextView titleText
      , com.google.android.material.button.MaterialButton actionButton
  ) {
    // The base class uses _localFieldCount to size its table of observable registrations, one slot
    // per observed variable of the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final and assigned once here; the @NonNull annotations on the fields hold
    // only if the subclass never passes null.
    this.actionLabel = actionLabel;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.badgeText = badgeText;
    this.statusText = statusText;
    this.buttonRow = buttonRow;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.captionText = captionText;
    this.divider = divider;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }
  /**
   * The subclass implements each setter; action and item accept null, while loading and expanded
   * are plain booleans whose fields default to false.
   */
  public abstract void setAction(@Nullable app.list.ItemListener action);
  public abstract void setItem(@Nullable app.list.GameListItem item);
  public abstract void setLoading(boolean loading);
  public abstract void setExpanded(boolean expanded);

}
