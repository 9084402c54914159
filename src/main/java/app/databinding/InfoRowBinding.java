/*
 * Binds two strings to a row: mSubtitle sets the label's text and visibility, and mTitle is handed
 * to ViewBindingAdapters.loadImage for the image view. Setters mark a bit (1 subtitle, 2 title, 4
 * full rebind) and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.adapter.ViewBindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InfoRowBinding extends ContentBinding  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all three views from the layout alone: slot 0 container, 1
     * label, 2 image.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView mboundView2;
    /**
     * -1 lasts only until the constructor's invalidateAll sets 4.
     */
    public long mDirtyFlags = -1L;

    public InfoRowBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public InfoRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1]);

        this.container.setTag(null);
        this.label.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(String title){
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle){
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(121);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark a bit.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = mSubtitle;
        String title = mTitle;
        boolean subtitleNotEmpty = false;
        if ((dirtyFlags & 5) != 0) {
            // Only an empty string hides the label; null counts as not empty. Example: "" gives
            // hidden, "A" gives visible, and null gives visible with no text.
            subtitleNotEmpty = !((subtitle != null) ? subtitle.isEmpty() : false);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.label, subtitle);
            ViewBindingAdapters.setVisible(this.label, subtitleNotEmpty);
        }
        if ((dirtyFlags & 6) != 0) {
            // Mask 6 is a title change or a full rebind.
            ViewBindingAdapters.loadImage(this.mboundView2, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than subtitle or title returns false.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
