/*
 * Maps a title text view inside a ConstraintLayout root and hands the text view to the superclass.
 * invalidateAll sets one bit and requests a rebind, and the following executeBindings clears it,
 * after which hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;

import androidx.databinding.DataBindingComponent;

/**
 * A binding with no variables. It binds only the title view and observes no field, so onFieldChange always
 * reports no change.
 */
public class TitleItemBinding extends SingleTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title view found by id takes slot 1 and the tagged root takes slot 0, so mapBindings
        // is given 2 slots.
        sViewsWithIds.put(R.id.title, 1);
    }


    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public TitleItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root,2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = (1L << 0L);
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags that hasPendingBindings() reads.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0)
                return false;
            else return true;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public TitleItemBinding(DataBindingComponent component, View root, Object[] components) {
        // Zero observed fields are passed to the superclass, which matches the onFieldChange that
        // reports nothing.
        super(component, root, 0, (TextView) components[1]);
        mRoot = (ConstraintLayout) components[0];
        mRoot.setTag(null);
        // setRootTag links the root view to this binding before the first invalidateAll requests a
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected with false, so no variable can be set on this layout.
        return false;
    }
}
