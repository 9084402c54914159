package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables: the image and two text views are only looked up, and executeBindings() writes
 * nothing to them.
 */
public class ToolbarBinding extends ViewBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() first runs.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }
    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] arrayOfView) {
        // The 3 must match the slots read below: 0 is the image, 1 and 2 the two texts.
        this(bindingComponent, arrayOfView, ViewDataBinding.mapBindings(bindingComponent, arrayOfView, 3, includes, viewIds));
    }
    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] arrayOfView, Object[] object) {
        super(bindingComponent, arrayOfView[0], 0, (ImageView)object[0], (TextView)object[1], (TextView)object[2]);
        // Tags are cleared on each bound view after lookup, and before invalidateAll() marks the binding
        // dirty.
        image.setTag(null);
        primaryText.setTag((Object)null);
        secondaryText.setTag((Object)null);
        setRootTag(arrayOfView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
