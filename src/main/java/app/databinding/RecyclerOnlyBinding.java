/*
 * Abstract binding that exposes a single RecyclerView and is built from
 * R.layout.my_history_check_in_list_fragment. The one-argument inflate supplies the default
 * binding component and delegates to the two-argument form. That form calls inflateInternal with
 * no parent and no attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivovex.mobile.android.ballpark.R;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public RecyclerOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerOnlyBinding inflate(LayoutInflater inflater, Object component) {
    // The returned root is detached, so the caller must add it to a parent.
    return (RecyclerOnlyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_history_check_in_list_fragment, null, false, component);
  }
}
