/*
 * Concrete binding whose root LinearLayout is itself the container, so no separate root field
 * exists. The constructor casts slot 0 to the container and slot 1 to the label. With no
 * variables, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;

public class LabelContainerBindingImpl extends LabelContainerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 1);
    }
    public long mDirtyFlags = -1L;

    public LabelContainerBindingImpl(DataBindingComponent coreComponent, View root) {
        this(coreComponent, root, ViewDataBinding.mapBindings(coreComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LabelContainerBindingImpl(DataBindingComponent coreComponent, View root, Object[] bindings) {
        super(coreComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The container is the root, so clearing its tag here is the root cleanup before
        // setRootTag runs.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 as the full-rebind bit; any non-zero value keeps hasPendingBindings
                // true until executeBindings resets the flags to zero.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
