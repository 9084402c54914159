/*
 * Concrete binding for a ConstraintLayout root holding one ComposeView. It has no bindable
 * variables, so the dirty flags only record whether a full rebind is pending. The first
 * constructor maps the views into an array and the second takes the root and the ComposeView out
 * of it. invalidateAll then schedules an executeBindings that only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;

public class ComposeContainerBindingImpl extends ComposeContainerBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the ComposeView at slot 1 of the bindings array; slot 0 is the root, so mapBindings is
     * asked for two slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.composeView, 1);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so pending work is reported even before invalidateAll overwrites
     * it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ComposeContainerBindingImpl(DataBindingComponent coreComponent, View root) {
        this(coreComponent, root, ViewDataBinding.mapBindings(coreComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ComposeContainerBindingImpl(DataBindingComponent coreComponent, View root, Object[] bindings) {
        super(coreComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.rootLayout.setTag(null);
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
            // Nothing is bound, so a rebind only clears the pending state and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
