/*
 * Abstract binding for a swipe-to-refresh list screen. It holds the typed views the constructor
 * receives and four variables (empty, loading, refreshing, message) whose setters a concrete
 * subclass implements. setTitle is implemented here and writes straight to the title view instead
 * of going through a dirty flag and a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {
    /**
     * Plain fields behind the abstract setters below; nothing in this class reads them.
     */
    public boolean mEmpty;
    public boolean mLoading;
    public boolean mRefreshing;
    public String mMessage;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout topContainer;
    public final TextView titleView;
    public final LinearLayout bottomContainer;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final ProgressBar progressBar;
    public final CoordinatorLayout coordinatorLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ImageButton backButton;
    public final TextView statusView;
    public final LinearLayout emptyContainer;
    // The buy-tickets page of the game list (BuyTicketsFragment): its team header and filter, set by the layout's binding.
    public String mTitle;
    public TextView teamName;
    public View filterButton;
    public View listHeader;
    public View ticketsBanner;

    public SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, Button secondaryButton, LinearLayout topContainer, TextView titleView, LinearLayout bottomContainer, RecyclerView recyclerView, TextView subtitleView, TextView footerView, ProgressBar progressBar, CoordinatorLayout coordinatorLayout, SwipeRefreshLayout swipeRefreshLayout, ImageButton backButton, TextView statusView, LinearLayout emptyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topContainer = topContainer;
        this.titleView = titleView;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.backButton = backButton;
        this.statusView = statusView;
        this.emptyContainer = emptyContainer;
    }

    public abstract void setMessage(String message);

    public abstract void setEmpty(boolean empty);

    public abstract void setLoading(boolean loading);

    public abstract void setRefreshing(boolean refreshing);

    /** The list's title (the team, or all teams), shown in the title view. */
    public void setTitle(String title) {
        this.mTitle = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
