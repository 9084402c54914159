/*
 * Concrete binding for the list layout. Each of three setters stores its value in ListBinding's
 * field, ORs a bit into dirtyFlags, notifies observers and requests a rebind. executeBindings
 * later reads the stored values and writes only the views whose bits are set. emptyText is shown
 * exactly when showEmpty is true, the footer layout only when showEmpty and showHeader are both
 * false, and the list gets the adapter on bit 2 or a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.LoyaltyProgramAdapter;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds an adapter and two visibility booleans. The setters call nothing before storing, so onFieldChange has
 * no fields to route and returns false.
 */
public class ListBindingImpl extends ListBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds;
    /**
     * Bits: 2 is the adapter, 4 showHeader, 8 showEmpty, and 16 full rebind (set by invalidateAll()). Bits 32
     * to 1024 are scratch bits used only inside executeBindings().
     */
    public long dirtyFlags = -1L;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIds = sparseintarray;
        // Only slots 4 to 8 are mapped by id here. Slots 0 to 3, which the array constructor also
        // reads, are filled by mapBindings without this table.
        sparseintarray.put(R.id.container_3, 4);
        viewIds.put(R.id.divider_2, 5);
        viewIds.put(R.id.secondary_text, 6);
        viewIds.put(R.id.count_text, 7);
        viewIds.put(R.id.primary_text, 8);
    }

    public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any setter bits are dropped. Bit 16 alone makes
            // executeBindings write all three views.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setHeaderVisible(boolean headerVisible) {
        super.showHeader = headerVisible;
        synchronized(this) {
            dirtyFlags = 4L | dirtyFlags;
        }
        super.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setEmptyVisible(boolean emptyVisible) {
        super.showEmpty = emptyVisible;
        synchronized(this) {
            dirtyFlags = 8L | dirtyFlags;
        }
        super.notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setListAdapter(LoyaltyProgramAdapter loyaltyprogramadapter) {
        super.listAdapter = loyaltyprogramadapter;
        synchronized(this) {
            dirtyFlags = 2L | dirtyFlags;
        }
        super.notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so a setter that runs during this pass
            // sets fresh bits and gets another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LoyaltyProgramAdapter loyaltyprogramadapter = super.listAdapter;
        boolean showHeader = super.showHeader;
        boolean showEmpty = super.showEmpty;
        // Both views start as GONE unless a branch below makes them visible.
        int footerVisibility = View.GONE;
        int emptyTextVisibility = View.GONE;
        boolean footerShown = false;
        boolean emptyTextHidden = false;
        boolean notShowEmpty = false;
        // 0x1c is bits 4, 8 and 16, so any showHeader or showEmpty change or a full rebind
        // recomputes the footer. 0x18, meaning showEmpty or a full rebind, also decides emptyText.
        if((flags & 0x1cL) != 0L) {
            if((flags & 0x18L) != 0L) {
                long emptyBranchFlag;
                if(showEmpty)
                    emptyBranchFlag = 1024L;
                else
                    emptyBranchFlag = 512L;
                flags = emptyBranchFlag | flags;
            }
            // XOR with true negates the value. Bit 64 then marks the not-empty case and bit 32 the
            // empty one.
            notShowEmpty = showEmpty ^ true;
            if((flags & 0x1cL) != 0L) {
                long notEmptyBranchFlag;
                if(notShowEmpty)
                    notEmptyBranchFlag = 64L;
                else
                    notEmptyBranchFlag = 32L;
                flags = notEmptyBranchFlag | flags;
            }
            // The net result is that emptyText is VISIBLE when showEmpty is true and GONE when it
            // is false.
            if((flags & 0x18L) != 0L) {
                if(!showEmpty)
                    emptyTextHidden = true;
                else
                    emptyTextHidden = false;
                if(emptyTextHidden)
                    emptyTextVisibility = View.GONE;
                else
                    emptyTextVisibility = View.VISIBLE;
            }
        }
        // Bit 64 only comes from the step above, so footerShown becomes !showHeader just when
        // showEmpty is false. For example, with flags 4, showHeader false and showEmpty false, bit
        // 64 is added, footerShown is true and the footer turns VISIBLE.
        if((64L & flags) != 0L)
            footerShown = showHeader ^ true;
        if((28L & flags) != 0L) {
            // showEmpty true forces the footer hidden whatever showHeader is. For example, flags 8
            // with showEmpty true gives footerShown false and emptyText VISIBLE.
            if(!notShowEmpty)
                footerShown = false;
            long flagsBeforeFooterBranch = flags;
            long footerBranchFlag;
            if(footerShown)
                footerBranchFlag = 256L;
            else
                footerBranchFlag = 128L;
            flags = footerBranchFlag | flagsBeforeFooterBranch;
        }
        if(footerShown)
            footerVisibility = View.VISIBLE;
        if((flags & 0x18L) != 0L)
            emptyText.setVisibility(emptyTextVisibility);
        // 18 is bit 2 plus bit 16, so only setListAdapter or a full rebind reapplies the adapter,
        // and visibility changes leave it alone.
        if((18L & flags) != 0L)
            list.setAdapter(loyaltyprogramadapter);
        if((flags & 0x1cL) != 0L)
            footerLayout.setVisibility(footerVisibility);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }
    public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout)bindings[4], (View)bindings[5], (TextView)bindings[1], (RecyclerView)bindings[3], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[7]);
        emptyText.setTag(null);
        list.setTag(null);
        // Slot 0 becomes headerLayout and slot 2 becomes footerLayout. Slots 1 and 3 went to
        // emptyText and list through the super call.
        headerLayout = (LinearLayout)bindings[0];
        headerLayout.setTag(null);
        footerLayout = (LinearLayout)bindings[2];
        footerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The boolean casts unbox, so a null or non-Boolean value for these ids throws. An unknown
        // id changes nothing and returns false.
        if (com.brivovex.mobile.android.ballpark.BR.headerVisible == variableId) {
            setHeaderVisible((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.emptyVisible == variableId) {
            setEmptyVisible((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.listAdapter == variableId) {
            setListAdapter((LoyaltyProgramAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
