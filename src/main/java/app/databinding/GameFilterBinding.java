/*
 * Declares a filter sheet's reset button, two radio options and a divider, plus two bindable
 * values: the fragment that handles clicks and a checked flag. GameFilterBindingImpl implements
 * the setters and maps both values onto the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.game.GameFilterBottomSheetDialogFragment;

public abstract class GameFilterBinding extends ViewDataBinding {
  @Nullable
  @Bindable
  public GameFilterBottomSheetDialogFragment fragment;

  /**
   * One flag drives both options: the implementation checks the second option when it is true and
   * the first option when it is false.
   */
  @Bindable
  public boolean checked;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final RadioButton firstOptionView;

  @NonNull
  public final RadioButton secondOptionView;

  @NonNull
  public final View divider;

  /**
   * Stores each view unchanged; the first three arguments go straight to ViewDataBinding.
   */
  public GameFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView resetButton, RadioButton firstOptionView, RadioButton secondOptionView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.firstOptionView = firstOptionView;
    this.secondOptionView = secondOptionView;
    this.divider = divider;
  }

  public abstract void setFragment(@Nullable GameFilterBottomSheetDialogFragment fragment);

  public abstract void setChecked(boolean checked);
}
