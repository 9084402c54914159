/*
 * Declares the views of a list item (six text views and a divider) and the bindable item, plus
 * inflate helpers that accept a parent. bindItem is abstract, so storing the item and refreshing
 * the text is left to an implementation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.profile.zenrolix.ZenroLixListItemData;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ZenroLixListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  @Bindable
  public ZenroLixListItemData mItem;

  /**
   * Parameter order differs from field order, and the six TextView parameters can be swapped
   * without a compile error.
   */
  public ZenroLixListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceText, TextView dateText, View divider, TextView nameText,
      TextView numberText, TextView statusText, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.divider = divider;
    this.nameText = nameText;
    this.numberText = numberText;
    this.statusText = statusText;
    this.typeText = typeText;
  }

  public abstract void bindItem(@Nullable ZenroLixListItemData item);

  @NonNull
  public static ZenroLixListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZenroLixListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot, unlike helpers that pass a null parent. The item gets layout
    // params generated for root and is added to it only when attachToRoot is true.
    return ViewDataBinding.<ZenroLixListItemBinding>inflateInternal(inflater, R.layout.ticket_account_list_item,
      root, attachToRoot, component);
  }
}
