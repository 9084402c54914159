/*
 * Binds a card layout whose ImageView is loaded from the title string. setTitle stores the title,
 * sets bit 0x4 and requests a rebind. executeBindings then takes and clears the dirty bits under
 * the lock, and calls ViewBindingAdapters.loadImage when bit 0x4 or the full-rebind bit 0x8 is
 * set. The constructor maps both views, clears their tags and calls invalidateAll, so the first
 * pass loads the image even before any title is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;

public class CardImageBinding extends StringBooleanBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView mCardView;

    @NonNull
    public final ImageView mImageView;

    public long mDirtyFlags = -1;


    public CardImageBinding(DataBindingComponent component, View root) {
        // mapBindings collects two views: slot 0 is the card and slot 1 the image, which the
        // three-argument constructor casts in that order.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // 0x8 is the full-rebind bit. executeBindings() tests 0xc (0x8 | 0x4), so a full rebind also loads the
        // title image.
        synchronized(this) { mDirtyFlags = 8L; }
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) { this.mLoading = loading; }

    @Override
    public void setSubtitle(String subtitle) { this.mSubtitle = subtitle; }

    @Override
    public void executeBindings() {
        String title = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock that setTitle uses means a bit set after this snapshot
            // survives for the next pass instead of being lost.
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            title = mTitle;
        }
        // Example: after setTitle the flags are 0x4, and 0x4 & 0xc is nonzero, so the image loads
        // with the stored title; after invalidateAll the flags are 0x8, which also passes the
        // test.
        if ((dirtyFlags & 0xcL) != 0L) ViewBindingAdapters.loadImage(mImageView, title);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else  {
                return false;
            }
        }
    }

    public CardImageBinding(DataBindingComponent component, View root, Object[] components) {
        // Zero observed fields are passed to the superclass, which is why onFieldChange can always
        // return false.
        super(component, root, 0);
        this.mCardView = (CardView) components[0];
        this.mCardView.setTag(null);
        this.mImageView = (ImageView) components[1];
        this.mImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id matching none of the three returns false; a value of the wrong type for a matched
        // id throws ClassCastException at the cast.
        if (com.brivovex.mobile.android.ballpark.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
