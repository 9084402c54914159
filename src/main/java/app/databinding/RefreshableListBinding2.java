/*
 * Abstract binding for a pull-to-refresh list screen. It holds the included toolbar's own binding,
 * the swipe layout with its RecyclerView, the empty text, the loading bar and the bottom bar. It
 * also holds two variables: a raw List of items and a WalletDetailViewState. A subclass implements
 * both setters and the binding logic.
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

import java.util.List;

import app.history.viewstate.WalletDetailViewState;

public abstract class RefreshableListBinding2 extends ViewDataBinding {

    /**
     * The included layout's binding object, not a View; that layout's own views are reached
     * through it.
     */
    public final LinkAccountBinding toolbarInclude;
    public final TextView emptyText;
    public final ProgressBar loadingBar;
    public final CoordinatorLayout coordinator;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout bottomBar;
    public final RecyclerView recyclerView;

    /**
     * Raw List with no element type, so its elements are read as Object.
     */
    public List items;
    public WalletDetailViewState item;

    /**
     * Arguments fill fields by position. toolbarInclude takes the first argument after localFieldCount.
     */
    public RefreshableListBinding2(Object component, View root, int localFieldCount, LinkAccountBinding toolbarInclude,
                                   TextView emptyText, ProgressBar loadingBar, CoordinatorLayout coordinator,
                                   SwipeRefreshLayout refreshLayout, ConstraintLayout contentLayout,
                                   LinearLayout bottomBar, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.emptyText = emptyText;
        this.loadingBar = loadingBar;
        this.coordinator = coordinator;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Both setters are abstract here, and this class assigns neither field.
     */
    public abstract void setItems(List list);

    public abstract void setItem(WalletDetailViewState item);
}
