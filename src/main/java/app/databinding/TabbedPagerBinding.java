/*
 * Binds a layout with a CoordinatorLayout root holding a TabLayout and a ViewPager2, and has no
 * variables. sViewsWithIds maps the tabs to slot 1 and the pager to slot 2, and the constructor
 * passes them to the base class along with the root from slot 0. The flags only record whether the
 * first pass has run: invalidateAll() sets 0x1, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class TabbedPagerBinding extends TabsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    public long mDirtyFlags = -1;

    public TabbedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TabbedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the pager before the tabs, the reverse of their slot order;
        // swapping the casts would throw ClassCastException.
        super(bindingComponent, root, 0, (androidx.viewpager2.widget.ViewPager2) bindings[2], (com.google.android.material.tabs.TabLayout) bindings[1] ,
       (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to draw, a pass only clears the flags, and hasPendingBindings() then returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
        return false;
    }
}
