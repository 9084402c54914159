/*
 * Concrete binding that shows a HeaderItem's title in one TextView. setTitleData registers the
 * item as observed field 0 and stores it. Change reports from the item come back through
 * onFieldChange to onChangeTitleData, which sets dirty bits, and executeBindings reads the current
 * item and writes its title when any bit is set. The invalidateAll at the end of construction
 * forces the first write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.list.HeaderItem;

public class TitleBindingImpl extends TitleBinding3 {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There is no id table: mapBindings fills both slots without it, with the ConstraintLayout in
     * slot 0 and the label in slot 1.
     */
    public static final SparseIntArray viewIds = null;
    /**
     * Bits: 1 means titleData was replaced or changed as a whole, 2 means property 123 changed,
     * and 4 means full rebind. invalidateAll() sets only 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if(localFieldId != 0)
            return false;
        return onChangeTitleData((HeaderItem)object, fieldId);
    }

    @Override
    public void setTitleData(HeaderItem headeritem) {
        // Called before the field is stored, with local field id 0, which is the id onFieldChange routes to
        // onChangeTitleData.
        updateRegistration(0, headeritem);
        super.titleData = headeritem;
        synchronized(this) {
            dirtyFlags = 1L | dirtyFlags;
        }
        super.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        HeaderItem baseitem = super.titleData;
        // 7 covers all three bits, so a replaced item, a changed property or a full rebind each
        // rewrite the label.
        long dirtyFlagsTitle = flags & 7L;
        String title = null;
        if(dirtyFlagsTitle != 0L) {
            // A null item leaves title null, and the label is still written, with null text.
            if(baseitem != null)
                title = baseitem.getTitle();
        }
        if(dirtyFlagsTitle != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleLabel, title);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }
    public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count of 1 reserves local field 0, the one slot setTitleData registers the item
        // under.
        super(bindingComponent, view, 1, (TextView)bindings[1]);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        titleLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final boolean onChangeTitleData(HeaderItem headeritem, int fieldId) {
        // Returning true makes the framework schedule a rebind for these two ids. Any other
        // property change on the item returns false and leaves the label as it is.
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags = 1L | dirtyFlags;
                return true;
            }
        }
        else if(fieldId == 123) {
            synchronized(this) {
                dirtyFlags = 2L | dirtyFlags;
                return true;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of any other runtime type makes the cast throw ClassCastException. Null passes,
        // and a null title is written on the next pass.
        if (com.brivovex.mobile.android.ballpark.BR.titleData == variableId) {
            setTitleData((HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
