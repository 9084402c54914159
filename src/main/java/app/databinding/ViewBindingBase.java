/*
 * Abstract base that holds the three views of the no-offers layout as final fields and inflates
 * that layout. A subclass must supply executeBindings and the other abstract ViewDataBinding
 * methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Binding base of view_offers_no_offers (an image and two texts, the layout's three root views);
 * it has no variables.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static ViewBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent DataBindingUtil has been given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates the layout and returns the binding mapped to it, cast to this
        // base; with attachToRoot the view is added to root.
        return ViewDataBinding.<ViewBindingBase>inflateInternal(inflater, R.layout.view_offers_no_offers, root,
                attachToRoot, component);
    }
}
