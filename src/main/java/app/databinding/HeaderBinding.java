/*
 * Concrete binding with no variables for a ConstraintLayout holding one image. The view
 * constructor maps two slots, the array constructor takes both views from them and invalidates,
 * and executeBindings then only clears the flag, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.R;

public class HeaderBinding extends ImageOnlyBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // The image goes to slot 1, and slot 0 is the view the array constructor casts to
        // ConstraintLayout.
        viewIds.put(R.id.header_image, 1);
    }

    public HeaderBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, viewIds));
    }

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
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, since the count passed to super is 0, so no change reports
        // need handling.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, because the
            // constructor ends with invalidateAll setting bit 1.
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public HeaderBinding(androidx.databinding.DataBindingComponent component, View view, Object[] data) {
        super(component, view, 0, (ImageView)data[1]);
        this.rootLayout = (ConstraintLayout)data[0];
        this.rootLayout.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
