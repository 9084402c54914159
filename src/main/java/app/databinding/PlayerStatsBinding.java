package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Abstract binding for the player stats layout. A subclass resolves the views and passes them to
 * the constructor.
 */
public abstract class PlayerStatsBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;
  
  @NonNull
  public final View divider;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final TextView valueText;
  
  /**
   * Views are assigned by position as title, subtitle, divider, count, value. This order differs
   * from the field declarations, so subclasses must follow the parameter order.
   */
  public PlayerStatsBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, View paramView1, TextView paramTextView3, TextView paramTextView4) {
    super(paramObject, paramView, paramInt);
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.divider = paramView1;
    this.countText = paramTextView3;
    this.valueText = paramTextView4;
  }
  
  @NonNull
  public static PlayerStatsBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Delegates with the default binding component.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static PlayerStatsBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // The layout resource is fixed here. The parent and attach flag are forwarded unchanged.
    return (PlayerStatsBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.my_history_ballpark_header_fragment, paramViewGroup, paramBoolean, paramObject);
  }
}
