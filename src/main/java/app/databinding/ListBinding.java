package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.LoyaltyProgramAdapter;

/**
 * Holds the views plus three variables that only the setters change.
 */
public abstract class ListBinding extends ViewDataBinding {
    public final RelativeLayout container;
    /**
     * Together with showEmpty, decides the visibility of the empty text and footer in
     * ListBindingImpl.m().
     */
    public boolean showHeader;
    public final View divider;
    public final TextView emptyText;
    public final RecyclerView list;
    /**
     * Null until setListAdapter is called.
     */
    public LoyaltyProgramAdapter listAdapter;
    public boolean showEmpty;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView countText;

    public ListBinding(Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout, View paramView2, TextView paramTextView1, RecyclerView paramRecyclerView, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
        super(paramObject, paramView, paramInt);
        this.container = paramRelativeLayout;
        this.divider = paramView2;
        this.emptyText = paramTextView1;
        this.list = paramRecyclerView;
        this.primaryText = paramTextView2;
        this.secondaryText = paramTextView3;
        this.countText = paramTextView4;
    }

    public abstract void setHeaderVisible(boolean paramBoolean);

    public abstract void setEmptyVisible(boolean paramBoolean);

    public abstract void setListAdapter(LoyaltyProgramAdapter paramLoyaltyProgramAdapter);
}
