package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.ViewBindingAdapters;

import com.brivovex.mobile.android.ballpark.viewstate.TicketListViewState;
import com.brivovex.mobile.android.ballpark.R;

public class TicketListBinding extends TicketListBinding2
{
    /**
     * Nine slots in total; the include table says slot 1 contains the footer layout, which is held
     * at slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray                           sViewsWithIds      = new SparseIntArray();
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;

    static
    {
        sIncludes.setIncludes(1, new String[] { "ticket_list_footer_view" }, new int[] { 3 }, new int[] { R.layout.ticket_list_footer_view });
        // Slots 4 to 8 are found by id, while slots 0, 1 and 2 are found by binding tag.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.progress_bar_2, 7);
        sViewsWithIds.put(R.id.loading_text, 8);
    }

    @Override
    public void executeBindings()
    {
        long                  flags;
        long                  viewStateDirty;
        long                  visibilityDirty;
        boolean               listVisible;
        boolean               hasTickets;
        boolean               hasForwards;
        TicketListViewState   viewState;

        synchronized (this)
        {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        viewState = mViewState;
        // Mask 6 is bits 2 and 4, so a footer-only change (bit 1) skips the visibility work and
        // only rebinds the footer.
        viewStateDirty = flags & 6L;
        listVisible = false;
        if (viewStateDirty != 0L) {
            if (viewState != null) {
                hasTickets = viewState.getHasTickets();
            } else {
                hasTickets = false;
            }
            if (viewStateDirty != 0L) {
                // Bit 16 records that tickets exist and bit 8 that they do not, in the local copy
                // only.
                if (hasTickets) {
                    flags |= 0x10L;
                } else {
                    flags |= 8L;
                }
            }
        } else {
            hasTickets = false;
        }

        // Forwards are only looked at when there are no tickets
        hasForwards = (flags & 8L) != 0L && viewState != null ? viewState.getHasForwards() : false;
        visibilityDirty = flags & 6L;
        if (visibilityDirty != 0L) {
            // For example, hasTickets false with getHasForwards true sets bit 8, reads the
            // forwards and makes listVisible true. A null state gives false for both, and false is
            // passed to setVisible.
            listVisible = hasTickets ? true : hasForwards;
        }
        if (visibilityDirty != 0L) {
            ViewBindingAdapters.setVisible(recyclerView, listVisible);
        }
        // Called on every pass, even when no bit of this binding was set.
        executeBindingsOn(ticketListFooterView);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }

        // A pending footer update counts as pending for this binding too.
        if (ticketListFooterView.hasPendingBindings())
        {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 4L;
        }
        // The included footer is invalidated along with this binding, so both rebind together.
        ticketListFooterView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
            {
                // Slot 0 carries ButtonBarBinding changes; other slots report no change.
                return onFooterChanged((ButtonBarBinding) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public void setViewState(final TicketListViewState viewState)
    {
        this.mViewState = viewState;
        synchronized (this)
        {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    public final boolean onFooterChanged(final ButtonBarBinding object, final int fieldId)
    {
        switch (fieldId)
        {
            // fieldId 0 is the only id handled. It sets bit 1 and returns true, so a rebind is
            // scheduled.
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }

        return false;
    }

    public TicketListBinding(DataBindingComponent component, View view)
    {
        // Nine slots, matching the IncludedLayouts size.
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    public TicketListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        // Slot 3 holds the included footer's ButtonBarBinding rather than a view; a
        // localFieldCount of 1 reserves one observable slot.
        super(bindingComponent, root, 1, (TextView) bindingResources[8], (ProgressBar) bindingResources[7], (TextView) bindingResources[5], (CoordinatorLayout) bindingResources[1],
                (SwipeRefreshLayout) bindingResources[4], (RecyclerView) bindingResources[2], (ButtonBarBinding) bindingResources[3], (ConstraintLayout) bindingResources[0],
                (LinearLayout) bindingResources[6]);

        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Links the footer binding to this one as its parent; tags are cleared only on views this
        // binding owns.
        setContainedBinding(ticketListFooterView);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-state variable is accepted; other ids return false.
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((TicketListViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
