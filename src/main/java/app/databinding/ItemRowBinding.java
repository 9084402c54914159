/*
 * Abstract binding for a row that holds a MyHistoryPhotoViewState and references to a constraint
 * layout, seven image views and two progress bars. Subclasses supply setViewState. The static
 * inflate methods create an instance by inflating a photo fragment layout and casting the binding
 * that the library returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ItemRowBinding extends ViewDataBinding {
    /**
     * Public and mutable, and null until a subclass stores a state.
     */
    public MyHistoryPhotoViewState viewState;
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.ImageView badgeIcon;
    public final android.widget.ImageView statusIcon;
    public final android.widget.ProgressBar loadingSpinner;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.ImageView checkIcon;
    public final android.widget.ImageView infoIcon;
    public final android.widget.ProgressBar refreshSpinner;

    /**
     * Only stores the view references that the subclass resolved. _localFieldCount is passed on to
     * size the base class's observer slots.
     */
    public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, android.widget.ImageView leftIcon,
        android.widget.ImageView rightIcon, android.widget.ImageView badgeIcon,
        android.widget.ImageView statusIcon, android.widget.ProgressBar loadingSpinner,
        android.widget.ImageView arrowIcon, android.widget.ImageView checkIcon,
        android.widget.ImageView infoIcon, android.widget.ProgressBar refreshSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.loadingSpinner = loadingSpinner;
        this.arrowIcon = arrowIcon;
        this.checkIcon = checkIcon;
        this.infoIcon = infoIcon;
        this.refreshSpinner = refreshSpinner;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was installed.
     */
    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The layout resource decides which concrete class inflateInternal builds, and the cast
        // requires that class to extend ItemRowBinding.
        return (ItemRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.check_in_details_photo_fragment, parent, attachToParent, component);
    }

    public abstract void setViewState(MyHistoryPhotoViewState viewState);
}
