/*
 * Holds the views of a home row and four bindable variables that a subclass's setters store and
 * map onto those views. The views are an icon, title, subtitle, badge, left and right frames,
 * arrow, value, label and footer. The variables are a loading flag, a HomeViewModel as listener, a
 * service model and an InboxViewModel.
 */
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
   * A boxed Boolean, so it can be null as well as true or false. Any code reading it must handle
   * null before unboxing.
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
   * The ten views after localFieldCount are assigned exactly as given. Several of them share a
   * type, so a subclass passing them out of order would still compile but bind the wrong views.
   */
  public HomeBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, TextView subtitle, TextView badge, FrameLayout leftFrame, FrameLayout rightFrame, ImageView arrow, TextView value, TextView label, TextView footer) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.arrow = arrow;
    this.value = value;
    this.label = label;
    this.footer = footer;
  }
  
  public abstract void setListener(@Nullable HomeViewModel listener);
  
  public abstract void setLoading(@Nullable Boolean loading);
  
  public abstract void setService(@Nullable HomeServiceModel service);
  
  public abstract void setViewModel(@Nullable InboxViewModel viewModel);
}
