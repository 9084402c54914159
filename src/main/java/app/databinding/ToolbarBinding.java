package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables: the image and two text views are only looked up, and m() writes
 * nothing to them.
 */
public class ToolbarBinding extends ViewBindingBase {
    public static final ViewDataBinding.i_2 includes = null;
    public static final SparseIntArray viewIds = null;
    /**
     * Starts with every bit set, so y() reports pending work even before A() first runs.
     */
    public long dirtyFlags = -1L;

    @Override
    public void A() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        K();
    }

    @Override
    public void m() {
        synchronized(this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean G(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean y() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }
    public ToolbarBinding(c4.c_2 bindingComponent, View[] arrayOfView) {
        // The 3 must match the slots read below: 0 is the image, 1 and 2 the two texts.
        this(bindingComponent, arrayOfView, ViewDataBinding.F(bindingComponent, arrayOfView, 3, includes, viewIds));
    }
    public ToolbarBinding(c4.c_2 bindingComponent, View[] arrayOfView, Object[] object) {
        super(bindingComponent, arrayOfView[0], 0, (ImageView)object[0], (TextView)object[1], (TextView)object[2]);
        // Tags are cleared on each bound view after lookup, and before A() marks the binding
        // dirty.
        image.setTag(null);
        primaryText.setTag((Object)null);
        secondaryText.setTag((Object)null);
        Q(arrayOfView);
        A();
    }
}
