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
  
  /**
   * Views are assigned by position: container first, then label.
   */
  public ContentBinding(Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.container = paramRelativeLayout;
    this.label = paramTextView;
  }
  
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Delegates with the default binding component.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // The layout resource is fixed here. The parent and attach flag are forwarded unchanged.
    return (ContentBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.big_image_module, paramViewGroup, paramBoolean, paramObject);
  }
  
  public abstract void setSubtitle(@Nullable String paramString);
  
  public abstract void setTitle(@Nullable String paramString);
}
