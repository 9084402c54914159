/*
 * Concrete binding for a ConstraintLayout root holding a label TextView and an ImageButton, built
 * on the DismissableBinding base. It binds no variables. The constructor maps three views and
 * hands the button and label to the base class. invalidateAll then queues a rebind, and
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;

public class ImageButtonLabelBindingImpl extends DismissableBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The label gets slot 1 and the image button slot 2; slot 0 is the root, which gives the count
     * of 3 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.labelText, 1);
        sViewsWithIds.put(R.id.imageButton, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits are set at construction; invalidateAll replaces them with the single full-rebind
     * bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public ImageButtonLabelBindingImpl(DataBindingComponent coreComponent, View root) {
        this(coreComponent, root, ViewDataBinding.mapBindings(coreComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ImageButtonLabelBindingImpl(DataBindingComponent coreComponent, View root, Object[] bindings) {
        // The base constructor takes the button (slot 2) before the label (slot 1), so each cast
        // must stay paired with its slot.
        super(coreComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Always false: no fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic callers learn that no variable was set.
        return false;
    }
}
