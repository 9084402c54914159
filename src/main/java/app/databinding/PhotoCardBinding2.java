/*
 * Binds a card layout that holds a photo image and a selection indicator, keeping a BallparkPhoto
 * and a selected flag in fields of its base class. The two setters only store their values without
 * marking anything dirty, and executeBindings only clears the dirty flags, so these values reach
 * no view through this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.data.BallparkPhoto;
import com.brivovex.mobile.android.ballpark.R;

public class PhotoCardBinding2 extends PhotoItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1, then the constructor's invalidateAll sets it to 0x4, the only bit this class
     * uses.
     */
    public long dirtyFlags = -1;

    static {
        includes = null;
        // photo_image fills slot 1 and selection_indicator slot 2; slot 0, the root card, is found
        // by its binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.photo_image, 1);
        viewsWithIds.put(R.id.selection_indicator, 2);
    }

    public PhotoCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public PhotoCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
        );
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Keeps hasPendingBindings true until the first executeBindings clears it.
            dirtyFlags = 0x4;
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
    public void setPhoto(BallparkPhoto photo) {
        this.mPhoto = photo;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock ends the pending state, so hasPendingBindings returns false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the photo id is accepted; the selected flag can only be set through setIsSelected.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.photo == variableId) {
            setPhoto((BallparkPhoto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
