package app.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Binds only the root ComposeView and has no variables to set.
 */
public class ComposeHostBinding2 extends ComposeHostBinding {

    public static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * Null because the root at bindings[0] is the only view this binding keeps.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public ComposeHostBinding2(c4.c_2 bindingComponent, android.view.View root) {
        this(bindingComponent, root, E(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ComposeHostBinding2(c4.c_2 bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
        this.composeView.setTag(null);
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
            // Clearing the flags is all a pass does; y() then reports nothing pending.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean G(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
