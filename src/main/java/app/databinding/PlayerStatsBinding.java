/*
 * Holds the title, subtitle, count and value texts and the divider of the
 * my_history_ballpark_header_fragment layout, with no bound variables, and inflates that layout.
 */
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
  
  public PlayerStatsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, View divider, TextView countText, TextView valueText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.countText = countText;
    this.valueText = valueText;
  }
  
  @NonNull
  public static PlayerStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. When root is non-null and attachToRoot is
    // true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static PlayerStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated binding is cast to PlayerStatsBinding, so the binding created for that layout
    // must be one, as StatsTableBinding is, or the cast throws ClassCastException.
    return (PlayerStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_history_ballpark_header_fragment, root, attachToRoot, component);
  }
}
