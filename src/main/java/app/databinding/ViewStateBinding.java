/*
 * Abstract binding for a check-in details screen. It holds a MyHistoryCheckInDetailsViewState and
 * final references to the screen's texts, buttons, layouts, list, progress bar and scroll
 * container, plus the binding of one included layout. Subclasses implement setViewState, and
 * getViewState returns whatever was last stored in the public field. The static inflate methods
 * build the layout with no parent, unattached, and cast the binding that inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInDetailsViewState;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ViewStateBinding extends ViewDataBinding {
    /**
     * Public and mutable, and null until a subclass stores a state.
     */
    public MyHistoryCheckInDetailsViewState viewState;
    public final android.widget.TextView checkInTimeText;
    public final Button editButton;
    public final Button deleteButton;
    public final TextView detailsText;
    public final Button firstActionButton;
    public final Button secondActionButton;
    public final Guideline contentGuideline;
    public final View dividerView;
    public final TextView headerText;
    /**
     * A nested binding for an included layout, not a plain view, so that layout's views and
     * variables are reached through it.
     */
    public final MyHistoryMainBinding toolbarInclude;
    public final RecyclerView itemsList;
    public final ProgressBar loadingBar;
    public final Button submitButton;
    public final TextView emptyText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final TextView statusText;
    public final NestedScrollView scrollContainer;
    public final ConstraintLayout footerLayout;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView locationText;
    public final Space spacer;
    public final TextView noteText;
    public final TextView amountText;
    public final ConstraintLayout actionLayout;
    public final TextView subtitleText;
    public final TextView captionText;
    public final View bottomDivider;

    /**
     * Stores each reference unchanged after the subclass resolves it. _localFieldCount sizes the
     * base class's observer slots.
     */
    public ViewStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView checkInTimeText, Button editButton, Button deleteButton,
        TextView detailsText, Button firstActionButton, Button secondActionButton,
        Guideline contentGuideline, View dividerView, TextView headerText, MyHistoryMainBinding toolbarInclude,
        RecyclerView itemsList, ProgressBar loadingBar, Button submitButton, TextView emptyText,
        androidx.constraintlayout.widget.ConstraintLayout contentLayout, TextView statusText,
        NestedScrollView scrollContainer, ConstraintLayout footerLayout, TextView dateText,
        TextView timeText, TextView locationText, Space spacer, TextView noteText, TextView amountText,
        ConstraintLayout actionLayout, TextView subtitleText, TextView captionText,
        View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInTimeText = checkInTimeText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.detailsText = detailsText;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
        this.contentGuideline = contentGuideline;
        this.dividerView = dividerView;
        this.headerText = headerText;
        this.toolbarInclude = toolbarInclude;
        this.itemsList = itemsList;
        this.loadingBar = loadingBar;
        this.submitButton = submitButton;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.scrollContainer = scrollContainer;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.spacer = spacer;
        this.noteText = noteText;
        this.amountText = amountText;
        this.actionLayout = actionLayout;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setViewState(MyHistoryCheckInDetailsViewState viewState);

    public MyHistoryCheckInDetailsViewState getViewState() {
        // Returns null before any state has been stored.
        return viewState;
    }

    public static ViewStateBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless one was installed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewStateBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attach false, the inflated root gets no layout params from a
        // container, and the caller must add it to a hierarchy. The cast requires the layout's
        // binding class to extend ViewStateBinding.
        return (ViewStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_history_check_in_details_fragment, null, false, component);
    }
}
