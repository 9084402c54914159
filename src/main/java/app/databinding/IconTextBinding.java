/*
 * Holds an icon and a label from the suggested_recipient_sheet_fragment layout, along with a
 * bindable text and a click-listener model, and inflates that layout without attaching it to a
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.ticket.status.ForwardShareClickListener;
import com.brivovex.mobile.android.ballpark.R;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final TextView label;
  
  /**
   * The listener model a subclass wires to the views; setModel accepts null.
   */
  @Bindable
  public ForwardShareClickListener mModel;
  
  @Bindable
  public String mText;
  
  public IconTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.label = label;
  }
  
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so no parent layout params are applied. The
    // caller must add the root view to a container itself.
    return (IconTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.suggested_recipient_sheet_fragment, null, false, component);
  }
  
  public abstract void setModel(@Nullable ForwardShareClickListener model);
  
  public abstract void setText(@Nullable String text);
}
