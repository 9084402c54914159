/*
 * Binding of a layout whose only view is its root LinearLayout, exposed as containerLayout. With
 * no variables and no observed fields, setVariable and onFieldChange refuse, and a rebind only
 * clears the dirty bit.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of linear_container (the version dialog's container): only the root LinearLayout, no variables.
 */
public class LinearContainerBindingImpl extends LinearContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public LinearContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // A slot count of 1 holds just the root; the id table is null because no other view is
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LinearContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]);
        // The layout tag is cleared before setRootTag stores this binding on the root, which is
        // where DataBindingUtil.getBinding looks for it.
        this.containerLayout.setTag(null);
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
