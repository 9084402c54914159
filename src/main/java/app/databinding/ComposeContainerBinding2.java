/*
 * Exposes one ComposeView through a data-binding base class. Static inflate helpers build the
 * binding from a layout resource without attaching it to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ComposeContainerBinding2 extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ComposeContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers without their own binding component; it gives the same result as
    // passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposeContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the returned root has no parent, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ComposeContainerBinding2>inflateInternal(inflater, R.layout.more_menu_fragment,
      null, false, component);
  }
}
