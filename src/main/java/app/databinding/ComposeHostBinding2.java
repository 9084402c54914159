/*
 * Binds a layout whose root is a single ComposeView and which declares no variables. The dirty
 * flags only record whether the first pass has run. The constructor calls invalidateAll(), which
 * sets 0x1 and requests a rebind, and executeBindings() just clears the flags. onFieldChange and
 * setVariable return false because nothing is observed or settable.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public class ComposeHostBinding2 extends ComposeHostBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public ComposeHostBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One slot is mapped, and index 0 holds the ComposeView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ComposeHostBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
        // The view's tag is no longer needed once the view is captured, so it is cleared.
        this.composeView.setTag(null);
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
            // Clearing the flags is all a pass does; hasPendingBindings() then reports nothing pending.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
