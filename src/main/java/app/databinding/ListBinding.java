/*
 * Abstract base for a list screen binding that stores its container, divider, empty-state text,
 * RecyclerView and three text views, and declares setters for a LoyaltyProgramAdapter and two
 * booleans. ListBindingImpl implements the setters by storing into the public fields here, and
 * executeBindings turns them into visibility and the list's adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.LoyaltyProgramAdapter;

public abstract class ListBinding extends ViewDataBinding {
    public final RelativeLayout container;
    /**
     * ListBindingImpl reads it only for the footer. It is false until set.
     */
    public boolean showHeader;
    public final View divider;
    public final TextView emptyText;
    public final RecyclerView list;
    public LoyaltyProgramAdapter listAdapter;
    /**
     * When true, ListBindingImpl shows emptyText and hides the footer.
     */
    public boolean showEmpty;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView countText;

    public ListBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, View divider, TextView emptyText, RecyclerView list, TextView primaryText, TextView secondaryText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.emptyText = emptyText;
        this.list = list;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.countText = countText;
    }

    public abstract void setHeaderVisible(boolean headerVisible);

    public abstract void setEmptyVisible(boolean emptyVisible);

    public abstract void setListAdapter(LoyaltyProgramAdapter listAdapter);
}
