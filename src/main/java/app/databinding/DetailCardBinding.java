/*
 * Binds a card layout to an observable DetailCardViewData and fills its views from that object's
 * getters. setViewData registers the object for change events and marks it dirty, and onChangeItem
 * turns each reported field id into one dirty bit. executeBindings takes a snapshot of the bits
 * under the lock, clears them and re-reads only the getters whose mask the snapshot hits. Bit 0x1
 * (new object) and bit 0x1000 (invalidateAll) are in every mask, so either one refreshes every
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class DetailCardBinding extends ContentDetailBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view without a binding expression needs an id entry; it lands in slot 10, the
        // last of the eleven slots, while the views bound by expressions fill slots 0 to 9.
        sViewsWithIds.put(R.id.icon_view_2, 10);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DetailCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the binding observes a single object, which setViewData
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings found these views through their tags; each tag is reset to null once its
        // view sits in its field.
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.trailingIcon.setTag(null);
        this.detailText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        this.valueText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is set by no property change and serves as the full-refresh bit, and
                // every mask in executeBindings includes it. This assignment replaces the all-ones
                // initial value, because field initializers run before the constructor body calls
                // invalidateAll.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable detail.DetailCardViewData ViewData) {
        // Moves the change listener from the previous object to the new one before storing it, so
        // later changes to the old object no longer mark this binding dirty; a null argument just
        // drops the registration.
        updateRegistration(0, ViewData);
        this.mViewData = ViewData;
        synchronized(this) {
            // 0x1 alone is enough here because every read mask includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((detail.DetailCardViewData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(detail.DetailCardViewData Item, int fieldId) {
        // Each known field id sets its own bit and returns true so the base class schedules a
        // rebind. For example, id 8 sets 0x2, which only the 0x1003 mask contains, so the next
        // pass refreshes just the subtitle text and the icon's description. Id 0 sets 0x1, the bit
        // shared by all masks, and an unknown id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means a bit set by another thread
        // during this pass is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        detail.DetailCardViewData viewData = this.mViewData;
        java.lang.String viewDataDetailText = null;
        java.lang.String viewDataSubTitle = null;
        boolean viewDataNotCollapsed = false;
        java.lang.String viewDataButtonPrimaryText = null;
        java.lang.String viewDataTrailingIcon = null;
        int viewDataTrailingIconPlaceholder = 0;
        java.lang.String viewDataIcon = null;
        int viewDataIconPlaceholder = 0;
        java.lang.String viewDataButtonSecondaryText = null;
        java.lang.String viewDataDetailAction = null;
        java.lang.String viewDataCaption = null;

        // 0x1fff covers all thirteen bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
                // Every mask is 0x1001 plus the bits of the fields it reads. For example, 0x1021
                // adds 0x20, which field id 80 sets, so only that change, a new object or a full
                // refresh re-reads the detail text. A null viewData leaves every string null and
                // both placeholders 0.
                if ((dirtyFlags & 0x1021L) != 0 && viewData != null) {
                    viewDataDetailText = viewData.getDetailText();
                }
                if ((dirtyFlags & 0x1003L) != 0 && viewData != null) {
                    viewDataSubTitle = viewData.getSubTitle();
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                    // A null viewData counts as not collapsed, so the five views below stay shown;
                    // when isCollapsed() returns true, setVisible receives false for each of them.
                    viewDataNotCollapsed = !(viewData != null ? viewData.isCollapsed() : false);
                }
                if ((dirtyFlags & 0x1201L) != 0 && viewData != null) {
                    viewDataButtonPrimaryText = viewData.getButtonPrimaryText();
                }
                if ((dirtyFlags & 0x10c1L) != 0 && viewData != null) {
                    viewDataTrailingIcon = viewData.getTrailingIcon();
                    viewDataTrailingIconPlaceholder = viewData.getTrailingIconPlaceholder();
                }
                if ((dirtyFlags & 0x100dL) != 0 && viewData != null) {
                    viewDataIcon = viewData.getIcon();
                    viewDataIconPlaceholder = viewData.getIconPlaceholder();
                }
                if ((dirtyFlags & 0x1801L) != 0 && viewData != null) {
                    viewDataButtonSecondaryText = viewData.getButtonSecondaryText();
                }
                if ((dirtyFlags & 0x1101L) != 0 && viewData != null) {
                    viewDataDetailAction = viewData.getDetailAction();
                }
                if ((dirtyFlags & 0x1401L) != 0 && viewData != null) {
                    viewDataCaption = viewData.getCaption();
                }
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            app.binding.adapter.ViewBindingAdapters.setVisible(this.titleText, viewDataNotCollapsed);
            app.binding.adapter.ViewBindingAdapters.setVisible(this.iconView, viewDataNotCollapsed);
            app.binding.adapter.ViewBindingAdapters.setVisible(this.subtitleText, viewDataNotCollapsed);
            app.binding.adapter.ViewBindingAdapters.setVisible(this.trailingIcon, viewDataNotCollapsed);
            app.binding.adapter.ViewBindingAdapters.setVisible(this.detailText, viewDataNotCollapsed);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // The build SDK check guards setContentDescription; below that level the icon keeps
            // its old description, while the subtitle text still updates.
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(viewDataSubTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewDataSubTitle);
        }
        if ((dirtyFlags & 0x100dL) != 0) {
            // Icon and placeholder are read together under one mask, so field ids 7 and 6 (bits
            // 0x4 and 0x8) each reload the image with both current values.
            app.binding.adapter.ViewBindingAdapters.loadImageWithPlaceholder(this.iconView, viewDataIcon, viewDataIconPlaceholder);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.trailingIcon.setContentDescription(viewDataDetailText);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewDataDetailText);
        }
        if ((dirtyFlags & 0x10c1L) != 0) {
            app.binding.adapter.ViewBindingAdapters.loadImageWithPlaceholder(this.trailingIcon, viewDataTrailingIcon, viewDataTrailingIconPlaceholder);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewDataCaption);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewDataButtonSecondaryText);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewDataButtonPrimaryText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, viewDataDetailAction);
            // updateBadge receives the same value just passed to setText, after the text has been
            // set.
            app.binding.adapter.ViewBindingAdapters.updateBadge(this.badgeText, viewDataDetailAction);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the view data variable id and false for any other id; a value of
        // another type fails the cast with ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.viewData == variableId) {
            setViewData((detail.DetailCardViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
