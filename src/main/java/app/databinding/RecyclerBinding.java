/*
 * Binds a list layout with a loading state: a FrameLayout root around a RecyclerView, a
 * LinearLayout container, a ProgressBar and a text view. The views are only mapped and handed to
 * the superclass, and the binding keeps a single dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Observes no variables. onFieldChange always returns false, and a pass only clears the flags.
 */
public class RecyclerBinding extends ListLoadingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mRoot;
    public long mDirtyFlags = -1L;

    static {
        // The four views found by id take slots 1 to 4, and slot 0 is the tagged root, which makes
        // the 5 slots given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_2, 1);
        sViewsWithIds.put(R.id.container_4, 2);
        sViewsWithIds.put(R.id.progress_bar_2, 3);
        sViewsWithIds.put(R.id.loading_text, 4);
    }


    public RecyclerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        long l2;
        synchronized (this) {
            l2 = 1L;
            this.mDirtyFlags = l2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long l = 0;
        synchronized (this) {
            this.mDirtyFlags = l;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public RecyclerBinding(DataBindingComponent component, View view, Object[] components) {
        // The superclass takes the text view at slot 4 before the ProgressBar at slot 3, so the
        // argument order here differs from slot order.
        super(component, view, 0, (RecyclerView) components[1], (LinearLayout) components[2], (TextView) components[4], (ProgressBar) components[3]);
        FrameLayout frameLayout = (FrameLayout) components[0];
        this.mRoot = frameLayout;
        frameLayout.setTag(null);
        // setRootTag links the root view to this binding before the first invalidateAll requests a
        // pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected with false, so no variable can be set on this layout.
        return false;
    }
}
