/*
 * Holds the views of a history toolbar and one bindable view state that a subclass applies to them
 * through setViewState. The views are a back button, logo, title, subtitle, menu text, search bar,
 * counter and divider.
 */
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
   * The parameter order differs from the field order, and a subclass must pass the views in
   * exactly this order. Swapping the two ConstraintLayouts or any of the TextViews would still
   * compile but would bind the wrong views.
   */
  public HistoryToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ImageView logo, ConstraintLayout toolbar, TextView titleText, TextView subtitleText, TextView menuText, ConstraintLayout searchBar, TextView counter, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.logo = logo;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.menuText = menuText;
    this.searchBar = searchBar;
    this.counter = counter;
    this.divider = divider;
  }
  
  public abstract void setViewState(@Nullable MyHistoryToolbarViewState viewState);
}
