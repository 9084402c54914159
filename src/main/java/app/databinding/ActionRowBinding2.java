/*
 * Holds direct references to the six views of an action row: a button, a ConstraintLayout
 * container, two image icons and two text views. It declares no bindable variables and no inflate
 * helpers. The constructor first hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding2 extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order, and the two icons and the two text views share
   * types, so swapping two of them compiles but binds the wrong view.
   */
  public ActionRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingIcon, ConstraintLayout container,
      AppCompatImageView trailingIcon, TextView subtitleText, TextView titleText,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.container = container;
    this.trailingIcon = trailingIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }
}
