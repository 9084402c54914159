/*
 * Abstract binding for a row with a container, an avatar image and a title, bound to one
 * ViewClickListener presenter. The static inflate methods create the concrete binding for a layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ballpark.photos.ViewClickListener;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ItemBinding extends ViewDataBinding {
    public ViewClickListener mPresenter;
    public final LinearLayout container;
    public final AppCompatImageView avatarView;
    public final TextView titleView;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, AppCompatImageView avatarView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatarView = avatarView;
        this.titleView = titleView;
    }

    /**
     * Passes the default binding component from DataBindingUtil; the four-argument overload does
     * the inflating.
     */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Inflates the checkin_bar_view layout and casts the result. That layout's generated
        // binding must therefore be an ItemBinding subclass, or the cast throws
        // ClassCastException.
        return (ItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.checkin_bar_view, root, attachToRoot, _bindingComponent);
    }

    public abstract void setPresenter(ViewClickListener presenter);

}
