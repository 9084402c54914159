/*
 * Binds a MyHistoryViewState to a swipe-to-refresh screen: executeBindings reads its loading and
 * empty flags and its refresh listener, then sets the visibility of two ConstraintLayout
 * containers and installs the listener on the SwipeRefreshLayout. The state is not observed, so
 * the views change only when setRefreshItem runs again or invalidateAll forces a pass.
 * setRefreshItem raises dirty bit 0x1 and invalidateAll sets 0x2; every check uses mask 0x3, so
 * either bit rewrites all three targets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.history.viewstate.MyHistoryViewState;
import com.brivovex.mobile.android.ballpark.R;

public class RefreshableListBinding extends RefreshBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 4 to 9 hold views with ids but no expressions; slot 0 is the CoordinatorLayout root, 1
     * the SwipeRefreshLayout, and 2 and 3 the two containers.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_fragment, 4);
        sViewsWithIds.put(R.id.refresh_image, 5);
        sViewsWithIds.put(R.id.refresh_title, 6);
        sViewsWithIds.put(R.id.refresh_empty, 7);
        sViewsWithIds.put(R.id.progress_bar_2, 8);
        sViewsWithIds.put(R.id.refresh_subtitle, 9);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;

    public RefreshableListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    public RefreshableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        // The two containers are kept in this class because the base constructor call takes no
        // argument for slots 2 and 3.
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.emptyContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.emptyContainer.setTag(null);
        // The root and the refresh layout are bound views too, so their lookup tags are cleared as
        // well.
        this.refreshCoordinator.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the force-all bit; it lies inside mask 0x3, so the first pass sets both
                // visibilities and the listener.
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
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Read and clear all bits in this object
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setRefreshItem call made during this pass request a
            // later one.
            mDirtyFlags = 0;
        }

        boolean refreshItemIsLoading = false;
        // These defaults are never written: when no bit of 0x3 is set the write block below is
        // skipped too.
        int contentContainerVisibility = View.VISIBLE;
        int emptyContainerVisibility = View.VISIBLE;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshItemOnRefreshListener = null;
        boolean refreshItemIsEmpty = false;
        MyHistoryViewState refreshItem = this.refreshItem;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null state leaves both flags false and the listener null, so both containers
            // become INVISIBLE and the refresh layout gets a null listener.
            if (refreshItem != null) {
                // read refreshItem.isLoading()
                refreshItemIsLoading = refreshItem.isLoading();
                // read refreshItem.isEmpty()
                refreshItemIsEmpty = refreshItem.isEmpty();
                // read refreshItem.getOnRefreshListener()
                refreshItemOnRefreshListener = refreshItem.getOnRefreshListener();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (refreshItemIsLoading) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (refreshItemIsEmpty) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read refreshItem.isLoading() ? View.VISIBLE : View.INVISIBLE
                emptyContainerVisibility = ((refreshItemIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read refreshItem.isEmpty() ? View.VISIBLE : View.INVISIBLE
                contentContainerVisibility = ((refreshItemIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // emptyContainer follows isLoading and contentContainer follows isEmpty; for example
        // loading true and empty false make emptyContainer VISIBLE and contentContainer INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentContainer.setVisibility(contentContainerVisibility);
            this.emptyContainer.setVisibility(emptyContainerVisibility);
            // Setting the listener on every pass also replaces an old one with null when the state
            // has none.
            this.refreshLayout.setOnRefreshListener(refreshItemOnRefreshListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRefreshItem(MyHistoryViewState RefreshItem) {
        // No updateRegistration call, so flag changes inside the state object are not seen until
        // this setter runs again.
        this.refreshItem = RefreshItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without touching state.
        if (com.brivovex.mobile.android.ballpark.BR.refreshItem == variableId) {
            setRefreshItem((MyHistoryViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
