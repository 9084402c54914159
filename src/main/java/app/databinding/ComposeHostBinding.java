/*
 * Abstract binding holding a single ComposeView. The static inflate methods build it from
 * R.layout.welcome_fragment with the default binding component, no parent and no attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ComposeHostBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ComposeHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public static ComposeHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComposeHostBinding inflate(LayoutInflater inflater,
      Object component) {
    // The cast succeeds only if the binding made for that layout is a ComposeHostBinding;
    // otherwise it throws ClassCastException.
    return (ComposeHostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.welcome_fragment, null, false, component);
  }
}
