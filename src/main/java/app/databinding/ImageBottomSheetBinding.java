/*
 * Abstract binding for the photo selection dialog layout. It holds three text views, a divider and
 * the ImageBottomSheetDialogFragment that setFragment receives. Both static inflate methods build
 * it from R.layout.photo_selection_dialog. The one-argument form supplies the default binding
 * component and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.history.ImageBottomSheetDialogFragment;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ImageBottomSheetBinding extends ViewDataBinding {
  public ImageBottomSheetDialogFragment mFragment;

  public final TextView actionText;

  public final TextView messageText;

  public final TextView titleText;

  public final View divider;

  public ImageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView messageText, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.divider = divider;
  }

  public static ImageBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageBottomSheetBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and attach false, so the returned binding's root is not attached; the
    // caller must add it to a view hierarchy.
    return (ImageBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.photo_selection_dialog, null, false, component);
  }

  /**
   * Each subclass decides what binding the fragment triggers.
   */
  public abstract void setFragment(ImageBottomSheetDialogFragment fragment);
}
