/*
 * Binds the action-row bubble layout. The constructor finds seven views, passes six of them to the
 * parent binding and keeps the BubbleLayout itself. Dirty state is one bit, which invalidateAll()
 * sets and executeBindings() clears. No data is observed, and onFieldChange() and setVariable()
 * both return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;
import com.daasuu.bl.BubbleLayout;

/**
 * This layout has no bound values. executeBindings() only clears the dirty flags and writes nothing to any view.
 */
public class BubbleBinding extends ActionRowBinding2 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 (every bit set) and becomes 1 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;
    public final BubbleLayout bubbleLayout;

    public BubbleBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a seven-slot array, and slots 1 to 6 are found by
        // the ids in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    public BubbleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (Button) bindings[6]);
        BubbleLayout bubbleLayout2 = (BubbleLayout) bindings[0];
        this.bubbleLayout = bubbleLayout2;
        // The layout's binding tag is cleared from this view, and setRootTag(view) then ties the
        // root view to this binding.
        bubbleLayout2.setTag(null);
        setRootTag(view);
        // Sets the single dirty bit and schedules a first bind, so hasPendingBindings() is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable data is registered (localFieldCount 0), so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // With no binding expressions, clearing the flags is all that executeBindings() does, and hasPendingBindings() then
        // returns false until invalidateAll() runs again.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.action_row_bubble_icon_holder, 1);
        sparseIntArray.put(R.id.action_row_bubble_icon, 2);
        sparseIntArray.put(R.id.action_row_bubble_chevron, 3);
        sparseIntArray.put(R.id.action_row_bubble_label, 4);
        sparseIntArray.put(R.id.action_row_bubble_subheader, 5);
        sparseIntArray.put(R.id.action_row_bubble_cta, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
