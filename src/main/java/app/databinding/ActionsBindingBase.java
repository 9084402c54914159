/*
 * Declares the binding for the forward sheet: the views it holds and its presenter variable, with
 * helpers that inflate a concrete subclass through the data-binding runtime. A caller inflates it,
 * adds its root to a parent itself, and then sets the presenter through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;

import app.ticket.status.ForwardShareClickListener;

/**
 * Binding base of ticket_forward_sheet: a title, three action rows (label and icon each), their
 * dividers and a recycler view; its one variable is the presenter that handles the rows' clicks.
 */
public abstract class ActionsBindingBase extends ViewDataBinding {
    public final TextView primaryLabel;
    public final ImageView primaryRemoveIcon;
    public final View primaryDivider;
    public final View secondaryDivider;
    public final TextView secondaryLabel;
    public final ImageView secondaryIcon;
    public final Guideline guideline;
    public final TextView tertiaryLabel;
    public final ImageView tertiaryIcon;
    public final RecyclerView recyclerView;
    public final TextView title;

    /**
     * Returned by getPresenter. It is public and not final, so it holds whatever was last
     * assigned, and null before any assignment.
     */
    public ForwardShareClickListener presenter;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The views arrive
     * already inflated and are stored as given; none is looked up here.
     */
    public ActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView primaryLabel, ImageView primaryRemoveIcon, View primaryDivider, View secondaryDivider,
            TextView secondaryLabel, ImageView secondaryIcon, Guideline guideline, TextView tertiaryLabel,
            ImageView tertiaryIcon, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryLabel = primaryLabel;
        this.primaryRemoveIcon = primaryRemoveIcon;
        this.primaryDivider = primaryDivider;
        this.secondaryDivider = secondaryDivider;
        this.secondaryLabel = secondaryLabel;
        this.secondaryIcon = secondaryIcon;
        this.guideline = guideline;
        this.tertiaryLabel = tertiaryLabel;
        this.tertiaryIcon = tertiaryIcon;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public ForwardShareClickListener getPresenter() {
        return presenter;
    }

    /**
     * Implemented by the concrete binding; callers set the presenter through this method.
     */
    public abstract void setPresenter(ForwardShareClickListener presenter);

    /**
     * Passes the app's default binding component, which has no getters because every binding
     * adapter here is static.
     */
    public static ActionsBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionsBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent is passed and attachToParent is false, so the root comes back unattached and
        // the caller must add binding.getRoot() itself.
        return ViewDataBinding.<ActionsBindingBase>inflateInternal(inflater, R.layout.ticket_forward_sheet, null,
                false, component);
    }
}
