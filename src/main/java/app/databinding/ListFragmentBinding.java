/*
 * Abstract binding for a check-in history screen that pairs a header, labels, an icon, a list, an
 * action button and a footer with one listener variable of type CheckInRecyclerViewState. Concrete
 * subclasses implement setListener. The static inflate methods produce them from the
 * my_history_check_in_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.viewstate.MyHistoryCheckInViewState;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public MyHistoryCheckInViewState.CheckInRecyclerViewState mListener;
    public final TextView labelView;
    /**
     * A nested binding object rather than a view, so the header's own views and variables are
     * reached through it.
     */
    public final MyHistoryMainBinding headerView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final TextView detailView;
    public final RecyclerView listView;
    public final Button actionButton;
    public final TextView footerView;

    public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, MyHistoryMainBinding headerView, TextView subtitleView, ImageView iconView, TextView detailView, RecyclerView listView, Button actionButton, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.detailView = detailView;
        this.listView = listView;
        this.actionButton = actionButton;
        this.footerView = footerView;
    }

    /**
     * Passes the default binding component from DataBindingUtil, so callers need not supply one.
     */
    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast holds only if the layout's generated binding extends this class; otherwise
        // ClassCastException is thrown.
        return (ListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_history_check_in_fragment, root, attachToRoot, _bindingComponent);
    }

    /**
     * The listener is stored by the concrete subclass; mListener stays null until it is assigned.
     */
    public abstract void setListener(MyHistoryCheckInViewState.CheckInRecyclerViewState listener);

}
