/*
 * Declares the base for a binding whose layout holds one RecyclerView, and inflates the
 * my_history_team_list_fragment layout into it through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivovex.mobile.android.ballpark.R;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    public final RecyclerView list;

    public RecyclerBinding2(Object bindingComponent, View rootView, int localFieldCount,
                              RecyclerView list) {
        super(bindingComponent, rootView, localFieldCount);
        this.list = list;
    }

    public static RecyclerBinding2 inflate(LayoutInflater inflater) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflateWithComponents(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBinding2 inflateWithComponents(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself; the cast needs that layout's binding to extend this class.
        return (RecyclerBinding2) ViewDataBinding.inflateInternal(inflater,
                R.layout.my_history_team_list_fragment, null, false, component);
    }
}
