/*
 * Binds an observed Team2 to a row with two image views and a label: iconLeft's visibility follows
 * isSelected, iconRight is loaded from getTitle and getState through
 * ViewBindingAdapters.loadImage, and iconLabel shows getTeamName. The model sits in registration
 * slot 0, so its property changes arrive in onTeamItemChanged, each raising a dirty bit that
 * executeBindings matches against the mask of the view it feeds. setIconModel raises 0x1 and
 * invalidateAll sets 0x20, and every mask contains both, so either refreshes all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.binding.adapter.ViewBindingAdapters;
import app.ballpark.media.Team2;

public class TeamLogoRowBinding extends IconBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No id map is passed because the layout has no views with ids but no expressions.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public TeamLogoRowBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: index 0 is the root RelativeLayout and 1 to 3 are the bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }

    public TeamLogoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the one observable slot filled by setIconModel.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.iconLeft.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconRight.setTag(null);
        this.iconLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the force-all bit and is contained in masks 0x27, 0x31 and 0x29.
                mDirtyFlags = 0x20L;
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
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Read and clear all bits in this object
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps bits raised during the pass for the next
            // one.
            mDirtyFlags = 0;
        }

        int iconModelVisibility = View.VISIBLE;
        Team2 iconModel = this.iconModel;
        java.lang.String iconModelTitle = null;
        int iconModelState = 0;
        boolean iconModelSelected = false;
        java.lang.String iconModelTeamName = null;

        // 0x3F spans bits 0x1 to 0x20, so any pending bit enters this block.
        if ((dirtyFlags & 0x3FL) != 0) {

            // Bits 0x2 and 0x4 reach this block; title and state are read together because
            // loadImage takes both.
            if ((dirtyFlags & 0x27L) != 0) {
                if (iconModel != null) {
                    // read iconModel.getTitle()
                    iconModelTitle = iconModel.getTitle();
                    // read iconModel.getState()
                    iconModelState = iconModel.getState();
                }

            }

            // Of the property bits, only 0x10 reaches the selection read; a null model leaves it
            // false, so iconLeft becomes INVISIBLE.
            if ((dirtyFlags & 0x31L) != 0) {
                if (iconModel != null) {
                    // read iconModel.isSelected()
                    iconModelSelected = iconModel.isSelected();
                }
            if ((dirtyFlags & 0x31L) != 0) {
                if (iconModelSelected) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read iconModel.isSelected() ? View.VISIBLE : View.INVISIBLE
                iconModelVisibility = ((iconModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Of the property bits, only 0x8 reaches the team name read.
            if ((dirtyFlags & 0x29L) != 0) {
                if (iconModel != null) {
                    // read iconModel.getTeamName()
                    iconModelTeamName = iconModel.getTeamName();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // INVISIBLE keeps iconLeft's space in the layout while the model is not selected.
            this.iconLeft.setVisibility(iconModelVisibility);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Example: if only fieldId 176 fired, dirtyFlags is 0x4, which matches 0x27 but
            // neither 0x31 nor 0x29, so only iconRight is reloaded.
            ViewBindingAdapters.loadImage(this.iconRight, iconModelTitle, iconModelState);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.iconLabel, iconModelTeamName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the Team2 registered by setIconModel.
                return onTeamItemChanged((Team2) object, fieldId);
        }
        return false;
    }

    // Each observed property of the icon model marks its own dirty bit
    public final boolean onTeamItemChanged(Team2 TeamItem, int fieldId) {
        // fieldId 0, a change to the whole object, raises 0x1 and so refreshes all three views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other fieldId returns false and leaves mDirtyFlags unchanged.
        return false;
    }

    @Override
    public void setIconModel(Team2 IconModel) {
        // Moves observation to the new model so its changes reach onTeamItemChanged.
        updateRegistration(0, IconModel);
        this.iconModel = IconModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (com.brivovex.mobile.android.ballpark.BR.iconModel == variableId) {
            setIconModel((Team2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
