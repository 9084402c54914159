/*
 * Binds one loading flag to a layout with a message view, a content layout, a divider, a list and
 * a retry button. setLoading stores the flag and sets bit 0x1. executeBindings computes the
 * inverse of the flag and passes that one value to setToggled for both contentLayout and
 * messageView, so the two always receive the same state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class SwitchGroupBinding extends ButtonListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * divider_4, list_view_2 and retry_button have ids only, and the table puts them in slots 3, 4
     * and 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_4, 3);
        sViewsWithIds.put(R.id.list_view_2, 4);
        sViewsWithIds.put(R.id.retry_button, 5);
    }

    /**
     * Bits: 0x1 loading and 0x2 full refresh. It holds -1 until invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1;

    public SwitchGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 to 2 come from binding tags and 3 to 5 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SwitchGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.contentLayout.setTag(null);
        this.messageView.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass, so both views receive a value before setLoading is ever called.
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
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = false;
        boolean Loading = loading;


        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // For example, loading true gives isVisible false for both views, and loading
                // false gives true.
                isVisible = !Loading;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.adapter.ViewBindingAdapters.setToggled(this.contentLayout, isVisible);
            app.binding.adapter.ViewBindingAdapters.setToggled(this.messageView, isVisible);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            // The unboxing cast throws on a null value. Other ids return false.
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
