/*
 * Holds the single FrameLayout container of the guide_ad_module layout and offers static helpers
 * that inflate that layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

public abstract class PlaceholderFrameBinding extends ViewDataBinding {

    public final android.widget.FrameLayout container;

    public PlaceholderFrameBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount );
        this.container = container;
    }
    public static PlaceholderFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // was set there.
        return PlaceholderFrameBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlaceholderFrameBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot works as in LayoutInflater: when true the inflated view is added to root,
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<PlaceholderFrameBinding>inflateInternal(inflater, R.layout.guide_ad_module, root, attachToRoot, component);
    }
}
