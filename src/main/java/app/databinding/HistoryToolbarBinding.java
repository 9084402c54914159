package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryToolbarViewState;

/**
 * Abstract binding for the history toolbar. Its single bindable variable is the view state.
 */
public abstract class HistoryToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;
  
  @NonNull
  public final TextView counter;
  
  @NonNull
  public final View divider;
  
  @NonNull
  public final ImageView logo;
  
  @Bindable
  public MyHistoryToolbarViewState mViewState;
  
  @NonNull
  public final TextView menuText;
  
  @NonNull
  public final ConstraintLayout searchBar;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final ConstraintLayout toolbar;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * Views are assigned by position as back button, logo, toolbar, title, subtitle, menu text,
   * search bar, counter, divider. Callers must follow this order.
   */
  public HistoryToolbarBinding(Object paramObject, View paramView, int paramInt, ImageButton paramImageButton, ImageView paramImageView, ConstraintLayout paramConstraintLayout1, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, ConstraintLayout paramConstraintLayout2, TextView paramTextView4, View paramView1) {
    super(paramObject, paramView, paramInt);
    this.backButton = paramImageButton;
    this.logo = paramImageView;
    this.toolbar = paramConstraintLayout1;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.menuText = paramTextView3;
    this.searchBar = paramConstraintLayout2;
    this.counter = paramTextView4;
    this.divider = paramView1;
  }
  
  /**
   * Accepts null.
   */
  public abstract void setViewState(@Nullable MyHistoryToolbarViewState paramMyHistoryToolbarViewState);
}
