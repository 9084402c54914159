/*
 * Base class for a layout with a title TextView above a RecyclerView, with a title variable set
 * through the abstract setTitle. The static inflate methods inflate R.layout.carousel_module and
 * cast the binding produced for it to this type, so that layout's binding must be a
 * TitledListBinding subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public abstract class TitledListBinding extends ViewDataBinding {

    public TitledListBinding(Object _bindingComponent, View _root,int _localFieldCount
        , TextView titleView
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
    }
    public final TextView titleView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public String title;
    public static TitledListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Same as the four-argument form, using the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitledListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding inflated for this layout is not a
        // TitledListBinding.
        return ((TitledListBinding)inflateInternal(inflater, R.layout.carousel_module, root, attachToRoot, bindingComponent));
    }
    public abstract void setTitle(String title);
}
