/*
 * Binds a Section to a home list row by showing the section's title and hiding the title view when
 * there is none. setSection stores the section, sets bit 0x1 and requests a rebind;
 * executeBindings copies and clears the bits and, when the section bit or the full-rebind bit 0x2
 * is set, writes the title text and its visibility together. The list and the spacer are exposed
 * to callers but not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.home.Section;

import app.binding.adapter.ViewBindingAdapters;

public class SectionTitleBinding extends SectionBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The spacer fills slot 2 and is passed to the base class as the divider, and the list
        // fills slot 3; slots 0 (container) and 1 (title) are found by binding tags.
        viewsWithIds.put(R.id.spacer, 2);
        viewsWithIds.put(R.id.list, 3);
    }

    public SectionTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public SectionTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Forces one pass even before setSection; with no section, the title is null and the
            // view is hidden.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setSection(Section section) {
        this.section = section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String titleString = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean titleNotEmpty;
        final Section section = this.section;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null section gives a null title rather than failing.
            titleString = section != null ? section.getTitle() : null;
            // Only null counts as missing, so an empty title string still makes the view visible.
            titleNotEmpty = titleString != null;
        } else {
            titleNotEmpty = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
            ViewBindingAdapters.setVisible(this.titleView, titleNotEmpty);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the section id is accepted; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.section == variableId) {
            setSection((Section) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
