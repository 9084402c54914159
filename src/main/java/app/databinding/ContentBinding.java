/*
 * Holds a container and a label from the big_image_module layout, leaves the title and subtitle
 * setters to a subclass, and inflates that layout through the binding framework.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ContentBinding extends ViewDataBinding {
  public String mSubtitle;
  
  public String mTitle;
  
  @NonNull
  public final RelativeLayout container;
  
  @NonNull
  public final TextView label;
  
  public ContentBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.label = label;
  }
  
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil. With a null root, no parent
    // layout params are applied to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to ContentBinding, so the binding created for big_image_module must be a
    // ContentBinding, or the cast throws ClassCastException.
    return (ContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.big_image_module, root, attachToRoot, component);
  }
  
  public abstract void setSubtitle(@Nullable String subtitle);
  
  public abstract void setTitle(@Nullable String title);
}
