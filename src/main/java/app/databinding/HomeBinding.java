package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.home.HomeServiceModel;
import app.viewmodel.HomeViewModel;
import app.viewmodel.InboxViewModel;

/**
 * Abstract binding with four bindable variables, which subclasses set through the abstract
 * setters.
 */
public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;
  
  @NonNull
  public final TextView badge;
  
  @NonNull
  public final TextView footer;
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final TextView label;
  
  @NonNull
  public final FrameLayout leftFrame;
  
  /**
   * mLoading is a boxed Boolean, so null is a possible value alongside true and false.
   */
  @Bindable
  public Boolean mLoading;
  
  @Bindable
  public HomeViewModel mListener;
  
  @Bindable
  public HomeServiceModel mService;
  
  @Bindable
  public InboxViewModel mViewModel;
  
  @NonNull
  public final FrameLayout rightFrame;
  
  @NonNull
  public final TextView subtitle;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final TextView value;
  
  /**
   * Views are assigned by position as icon, title, subtitle, badge, leftFrame, rightFrame, arrow,
   * value, label, footer. This is not the field declaration order, so callers must follow the
   * parameter order.
   */
  public HomeBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, ImageView paramImageView2, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6) {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView1;
    this.title = paramTextView1;
    this.subtitle = paramTextView2;
    this.badge = paramTextView3;
    this.leftFrame = paramFrameLayout1;
    this.rightFrame = paramFrameLayout2;
    this.arrow = paramImageView2;
    this.value = paramTextView4;
    this.label = paramTextView5;
    this.footer = paramTextView6;
  }
  
  /**
   * Every setter accepts null.
   */
  public abstract void setListener(@Nullable HomeViewModel paramHomeViewModel);
  
  public abstract void setLoading(@Nullable Boolean paramBoolean);
  
  public abstract void setService(@Nullable HomeServiceModel paramHomeServiceModel);
  
  public abstract void setViewModel(@Nullable InboxViewModel paramInboxViewModel);
}
