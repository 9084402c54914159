/*
 * Binds a refreshable list screen: a WalletDetailViewState drives the swipe-refresh spinner and
 * the bottom bar, and an items list decides whether the recycler is shown. It also hosts an
 * included binding, toolbarInclude, which it invalidates, executes and polls for pending work
 * together with its own flags. Setters OR a bit into mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under the lock before applying them.
 */
package app.databinding;

import android.util.SparseIntArray;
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

import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import app.history.viewstate.WalletDetailViewState;
import com.brivovex.mobile.android.ballpark.R;

public class ListRefreshBinding extends RefreshableListBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is set when slot 0 reports field 0, bit 2 is a new items list, bit 4 a new item state
     * and bit 8 full invalidation.
     */
    public long mDirtyFlags;

    public ListRefreshBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 to 3 are the bound layouts and recycler, 4 the included layout, 5 to 7
        // the id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidates the included binding as well, so a full rebind refreshes it too.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is cast to LinkAccountBinding; onChangeItems reacts only to field 0.
        return onChangeItems((LinkAccountBinding) object, fieldId);
    }

    @Override
    public void setItems(List list) {
        // Neither setter registers its value for observation, so changes inside the list or the
        // state show only after the setter is called again.
        this.items = list;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setItem(WalletDetailViewState walletDetailViewState) {
        this.item = walletDetailViewState;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    public final boolean onChangeItems(LinkAccountBinding listItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        List list = this.items;
        WalletDetailViewState walletDetailViewState = this.item;
        // Mask 10 is bits 2 and 8, a new list or full invalidation. A null list counts as size 0,
        // so the recycler is made visible only for a non-empty list: size 3 gives true, null or
        // empty gives false.
        long dirtyFlagsItems = 10 & dirtyFlags;
        boolean itemLoading = false;
        boolean itemsNotEmpty = dirtyFlagsItems != 0 && (list != null ? list.size() : 0) > 0;
        // Mask 12 is bits 4 and 8; a null state leaves itemLoading false, so refreshing stops and
        // setVisible gets false for the bottom bar.
        long dirtyFlagsItem = dirtyFlags & 12;
        if (dirtyFlagsItem != 0 && walletDetailViewState != null) {
            itemLoading = walletDetailViewState.isLoading();
        }
        if (dirtyFlagsItem != 0) {
            this.refreshLayout.setRefreshing(itemLoading);
            ViewBindingAdapters.setVisible(this.bottomBar, itemLoading);
        }
        if (dirtyFlagsItems != 0) {
            ViewBindingAdapters.setVisible(this.recyclerView, itemsNotEmpty);
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // own bits are set.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any.
        return this.toolbarInclude.hasPendingBindings();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Root slot 0 includes email_verification_sent_view as binding slot 4, which reaches the
        // superclass as the LinkAccountBinding.
        includedLayouts.setIncludes(0, new String[]{"email_verification_sent_view"}, new int[]{4}, new int[]{R.layout.email_verification_sent_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with ids but no expressions take slots 5 to 7 and are passed to the superclass as
        // typed views.
        sparseIntArray.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.bottom_deposit, 6);
        sViewsWithIds.put(R.id.scrimToolbar, 7);
    }

    public ListRefreshBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (LinkAccountBinding) bindings[4], (TextView) bindings[6], (ProgressBar) bindings[5], (CoordinatorLayout) bindings[7], (SwipeRefreshLayout) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        // Links toolbarInclude to this binding as its container before the first invalidateAll
        // reaches into it.
        setContainedBinding(this.toolbarInclude);
        this.refreshLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // items and item are the only accepted variables; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.items == variableId) {
            setItems((List) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.item == variableId) {
            setItem((WalletDetailViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
