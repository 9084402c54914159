/*
 * Declares the base for a binding of a home list row with a title text, a divider view and a
 * nested RecyclerView inside a ConstraintLayout, bound to one Section through the abstract
 * setSection.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.ui.home.Section;
import com.brivovex.mobile.android.ballpark.R;

public abstract class SectionBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final TextView titleView;

    public final View divider;

    public final ConstraintLayout container;

    /**
     * Holds the section last passed to setSection, and is null until then.
     */
    public Section section;

    public SectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, RecyclerView list, View divider, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
        this.divider = divider;
        this.titleView = titleView;
    }

    /**
     * Uses the same layout and cast as inflateWithComponents, so the same preconditions apply.
     */
    public static SectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to inflateWithComponents with the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflateWithComponents(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionBinding inflateWithComponents(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates home_parent_list_item into root and attaches it when attachToRoot is true; the
        // cast needs that layout's binding to be a SectionBinding.
        return (SectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_parent_list_item, root, attachToRoot, component);
    }

    public abstract void setSection(Section section);
}
