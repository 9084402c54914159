/*
 * Binds one boolean, hasOffers, to a layout that holds an offers list, an empty-state view and a
 * progress bar. setHasOffers stores the flag and sets bit 0x1. executeBindings hands the flag to
 * setToggled for loadingBar whenever that bit or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class EmptyOffersBinding extends OfferListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * offers_list and no_offers_view have ids but no expressions. The table places them in slots 2
     * and 3 so the superclass still receives them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offers_list, 2);
        sViewsWithIds.put(R.id.no_offers_view, 3);
    }

    public final android.widget.RelativeLayout rootLayout;
    public long mDirtyFlags = -1;

    public EmptyOffersBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the progress bar, and 2 and 3 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EmptyOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brivovex.mobile.android.ballpark.ui.offer.OfferNoOffersView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.ProgressBar) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(root);
        // Forces one pass that applies the current hasOffers value before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHasOffers(boolean HasOffers) {
        this.hasOffers = HasOffers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local, so the value written in this pass is the one read at its start.
        boolean HasOffers = hasOffers;

        // 0x3 = 0x2 | 0x1. For example, setHasOffers(true) gives flags 0x1, which passes, so
        // loadingBar receives true.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.adapter.ViewBindingAdapters.setToggled(this.loadingBar, HasOffers);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.hasOffers == variableId) {
            // The unboxing cast throws on a null value. Other ids return false.
            setHasOffers((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
