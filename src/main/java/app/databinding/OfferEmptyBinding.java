/*
 * Switches an offers screen between its list and its no-offers view from one boolean, empty.
 * setEmpty stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings applies visibility to both views whenever either bit is set, giving the two
 * views opposite values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.ViewBindingAdapters;

import com.brivovex.mobile.android.ballpark.ui.offer.OfferNoOffersView;

public class OfferEmptyBinding extends OffersEmptyBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all three views are found by their binding tags: slot 0 is the root, 1 the
     * list and 2 the no-offers view.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the full-rebind
     * bit 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public OfferEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public OfferEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (OfferNoOffersView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offersList.setTag(null);
        this.noOffersView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public void setEmpty(boolean Empty) {
        this.empty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean listVisible = false;
        boolean sEmpty = empty;
        // 0x3 is the empty bit plus the full-rebind bit; the binding has no other bits.
        long emptyFlags = dirtyFlags & 0x3L;

        // Example: after setEmpty(true) the list gets false and the no-offers view gets true;
        // setEmpty(false) reverses both.
        if (emptyFlags != 0) {
            listVisible = !sEmpty;
        }
        if (emptyFlags != 0) {
            ViewBindingAdapters.setVisible(this.offersList, listVisible);
            ViewBindingAdapters.setVisible(this.noOffersView, sEmpty);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.empty == variableId) {
            // The cast unboxes, so a null value for the empty id throws NullPointerException.
            setEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
