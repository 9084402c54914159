/*
 * Shows an image and a title text inside a RelativeLayout. The caption is passed to
 * ViewBindingAdapters.setImage and the position to ViewBindingAdapters.setPosition, both with the
 * image view, and the title is set as text. The title, caption and position setters set a dirty
 * bit and request a rebind; executeBindings takes a snapshot of the bits, clears them, and updates
 * only the views whose inputs changed. Selected and label are stored but do not drive any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;

public class OverlayTextBinding extends ImageInfoBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    public final RelativeLayout root;

    public final TextView titleView;

    /**
     * Bit 0x2 means title, 0x8 caption, 0x10 position and 0x20 full rebind; it starts at -1 until
     * the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        includes = null;
        // With no id map, all three views are found by binding tags: slot 0 is the root, 1 the
        // image and 2 the title.
        viewsWithIds = null;
    }

    public OverlayTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public OverlayTextBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent,
                root, 0,
                (ImageView) bindings[1]
        );

        this.image.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of each mask in executeBindings (0x28, 0x30 and 0x22), so the first
            // pass sets the image, the position and the title.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        // Only stores the value; no dirty bit is set and no rebind is requested, as with setLabel.
        this.selected = selected;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String title = this.title;
        final String caption = this.caption;
        final int pos = this.position;
        // 0x28 covers a caption change or a full rebind. For example, after only setCaption,
        // dirtyFlags is 0x8, so setImage runs and the position and title updates are skipped.
        if ((dirtyFlags & 0x28) != 0) {
            ViewBindingAdapters.setImage(this.image, caption);
        }
        boolean titleDirty = (dirtyFlags & 0x22) != 0;
        boolean positionDirty = (dirtyFlags & 0x30) != 0;
        if (positionDirty) {
            ViewBindingAdapters.setPosition(this.image, pos);
        }
        if (titleDirty) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.caption == variableId) {
            setCaption((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.position == variableId) {
            // The cast unboxes an Integer, so the value must be a non-null Integer.
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
