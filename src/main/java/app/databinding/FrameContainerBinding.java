/*
 * Binds a layout whose root RelativeLayout wraps the ad_placeholder FrameLayout, with no variables
 * or observed fields. The constructor maps views into a two-slot array and hands slot 1 to the
 * superclass. It ends with invalidateAll, and the single dirty bit that call sets is what
 * hasPendingBindings reports until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class FrameContainerBinding extends PlaceholderFrameBinding {
    public long dirtyFlags;

    public final RelativeLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots for mapBindings; slot 0 is the root, so ad_placeholder takes
     * slot 1.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ad_placeholder, 1);
    }

    public FrameContainerBinding(DataBindingComponent comp, View root) {
        this(comp, root, ViewDataBinding.mapBindings(comp, root, 2, includes, viewsWithIds));
    }

    public FrameContainerBinding(DataBindingComponent comp, View root, Object[] bindings) {
        super(comp, root, 0, (FrameLayout) bindings[1]);
        // All bits start set, but invalidateAll at the end of the constructor overwrites them with
        // its single bit.
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
