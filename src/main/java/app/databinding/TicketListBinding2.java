/*
 * Holds typed references to a ticket list screen's views, including its refreshable recycler list,
 * progress bar, empty text and footer. It also holds the view state that subclasses bind through
 * setViewState.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovex.mobile.android.ballpark.viewstate.TicketListViewState;

public abstract class TicketListBinding2 extends ViewDataBinding {
    /**
     * This is a nested binding for an included layout rather than a plain view, so the footer's
     * own views are reached through it.
     */
    public final ButtonBarBinding ticketListFooterView;

    public final ConstraintLayout contentLayout;

    public final TextView emptyText;

    public final CoordinatorLayout coordinatorLayout;

    public final LinearLayout footerLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    /**
     * Stored by subclass setViewState implementations; nothing in this class reads it.
     */
    public TicketListViewState mViewState;

    /**
     * Views are passed in a different order from the field declarations, and each goes into the
     * field of the same name, so subclasses must follow this parameter order.
     */
    public TicketListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ProgressBar progressBar, TextView emptyText
        , CoordinatorLayout coordinatorLayout, SwipeRefreshLayout refreshLayout
        , RecyclerView recyclerView, ButtonBarBinding ticketListFooterView,
        ConstraintLayout contentLayout, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.coordinatorLayout = coordinatorLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.ticketListFooterView = ticketListFooterView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewState(TicketListViewState ViewState);
}
