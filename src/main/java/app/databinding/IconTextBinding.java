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

/**
 * Abstract binding with two bindable variables, a model and a text.
 */
public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final TextView label;
  
  @Bindable
  public ForwardShareClickListener mModel;
  
  @Bindable
  public String mText;
  
  public IconTextBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView;
    this.label = paramTextView;
  }
  
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    // Delegates with the default binding component.
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject) {
    // There is no parent and attach is false, so the returned view is not attached to anything.
    return (IconTextBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.suggested_recipient_sheet_fragment, null, false, paramObject);
  }
  
  public abstract void setModel(@Nullable ForwardShareClickListener paramForwardShareClickListener);
  
  public abstract void setText(@Nullable String paramString);
}
