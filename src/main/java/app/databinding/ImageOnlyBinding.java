/*
 * Abstract binding that holds the single ImageView of a photo detail layout. inflate uses
 * DataBindingUtil's default component, and inflateWithComponent inflates the layout with no parent
 * and without attaching, then casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ImageOnlyBinding extends ViewDataBinding {
  /** UI elements **/
  @NonNull
  public final ImageView imageView;

  public ImageOnlyBinding(Object component, View root, int localFieldCount,
      ImageView imageView) {
    super(component, root, localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageOnlyBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
    // The cast relies on the binding registered for this layout resource being a subclass of this
    // type.
    return (ImageOnlyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_history_check_in_photo_detail_fragment, null, false, component);
  }

}
