/*
 * Abstract binding around one RecyclerView, built by the static inflate methods from
 * R.layout.my_history_ballpark_list_fragment with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

public abstract class RecyclerBinding4 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
   super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBinding4 inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the returned root is not yet in any view
    // hierarchy; the cast fails if that layout's binding is not a RecyclerBinding4.
    return (RecyclerBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.my_history_ballpark_list_fragment, null, false, component);
  }
}
