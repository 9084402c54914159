package app.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Binds only the root RecyclerView and has no variables.
 */
public class RecyclerBinding5 extends RecyclerBinding4 {

    public static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * Null because the root at bindings[0] is the only view this binding keeps.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public RecyclerBinding5(c4.c_2 bindingComponent, android.view.View root) {
        this(bindingComponent, root, E(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RecyclerBinding5(c4.c_2 bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        P(root);
        A();
    }

    @Override
    public void A() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        K();
    }

    @Override
    public boolean y() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void m() {
        synchronized(this) {
            // With nothing bound, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean G(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (local field count 0), so this always reports no change.
        return false;
    }
}
