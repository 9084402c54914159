/*
 * Binds a RelativeLayout holding a title TextView and a RecyclerView to a String title. setTitle
 * stores the text, ORs in 0x1 and requests a rebind, and invalidateAll() sets 0x2.
 * executeBindings() handles either bit the same way: it sets the text and passes whether the title
 * is non-empty to ViewBindingAdapters.setVisible. The list view is only mapped by id and is not
 * bound to anything here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.R;

public class TitledRelativeBinding extends TitledListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list has no expression of its own, so it is mapped by id to slot 2.
        sViewsWithIds.put(R.id.list_view, 2);
    }

    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1;

    public TitledRelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitledRelativeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the title and slot 2 the list, in the order the base constructor takes
        // them.
        super(bindingComponent, root, 0, (TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2] );
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit; the 0x3 mask in executeBindings() includes it, so it
                // refreshes the title just as setTitle would.
                mDirtyFlags = 0x2L;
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
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under one lock, so a setTitle during executeBindings() leaves its bit for a later
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        boolean titleIsEmpty = false;

        // A title of length 0 gives titleIsEmpty true, so setVisible receives false; a title such
        // as "Top" gives false, so setVisible receives true.
        if ((dirtyFlags & 0x3L) != 0) {

                if (title != null) {
                    // read title.isEmpty()
                    titleIsEmpty = title.isEmpty();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            // a null title counts as not empty here
            ViewBindingAdapters.setVisible(this.titleView, !titleIsEmpty);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the title id is accepted; a non-String value throws ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
