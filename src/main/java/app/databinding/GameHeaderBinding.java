/*
 * Binds a Team2 view model to a header row's icon and label. setViewModel, or a property change on
 * the observed Team2, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and re-applies only the views whose mask is hit. Team2 is
 * registered at local slot 0, so its property notifications arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;
import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brivovex.mobile.android.ballpark.R;

public class GameHeaderBinding extends IconRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mboundView0;
    /**
     * Bit 1 is a new view model, bits 2, 4, 8 and 16 are the Team2 properties 177, 176, 178 and
     * 179, and 32 is full invalidation; the rebind methods read and write it under this object's
     * lock.
     */
    public long mDirtyFlags;

    public GameHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root LinearLayout, 1 and 2 the icon and label, 3 the id-only close
        // button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 on its own is part of every mask in executeBindings (63,
            // 49, 39 and 41), so each view is re-bound.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the Team2 registered at slot 0 is observed; any other slot is reported as not
        // handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((Team2) object, fieldId);
    }

    @Override
    public void setViewModel(Team2 team2) {
        // Registers the new Team2 at local slot 0, moving the property listener off the previous
        // one, so later property changes come back through onFieldChange.
        updateRegistration(0, team2);
        this.viewModel = team2;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    public final boolean onChangeViewModel(Team2 team2, int fieldId) {
        // Field id 0 means any property may have changed, so it marks the same bit as a new view
        // model, which every mask contains.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 177) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 176) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 178) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId != 179) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        String teamName;
        String viewModelTitle;
        int viewModelHighlightColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Team2 team2 = this.viewModel;
        String viewModelTeamName = null;
        int viewModelState = 0;
        // Mask 39 (bits 1, 2, 4, 32) covers title and state for the icon, 41 (1, 8, 32) the team
        // name, 49 (1, 16, 32) the highlight color. For example, property 178 sets bit 8, which
        // only mask 41 contains, so just the label text is re-set.
        if ((dirtyFlags & 63) != 0) {
            // A null view model gives color 0 for the label text.
            viewModelHighlightColor = (dirtyFlags & 49) != 0 && team2 != null ? team2.getHighlightColor() : 0;
            if ((dirtyFlags & 39) != 0 && team2 != null) {
                viewModelTitle = team2.getTitle();
                viewModelState = team2.getState();
            } else {
                viewModelState = 0;
                viewModelTitle = null;
            }
            if ((dirtyFlags & 41) != 0 && team2 != null) {
                viewModelTeamName = team2.getTeamName();
            }
            teamName = viewModelTeamName;
        } else {
            teamName = null;
            viewModelTitle = null;
            viewModelHighlightColor = 0;
        }
        if ((dirtyFlags & 39) != 0) {
            // Title and state are read and passed together because loadImage takes both; a change
            // to either one reloads the icon.
            ViewBindingAdapters.loadImage(this.iconView, viewModelTitle, viewModelState);
        }
        if ((dirtyFlags & 41) != 0) {
            TextViewBindingAdapter.setText(this.labelView, teamName);
        }
        if ((dirtyFlags & 49) != 0) {
            this.labelView.setTextColor(viewModelHighlightColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // close_button_2 has an id but no expression, so it takes slot 3 and reaches the
        // superclass as the ImageButton.
        sparseIntArray.put(R.id.close_button_2, 3);
    }

    public GameHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageButton) bindings[3], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll below replaces it with 32, so the first
        // pass still binds every view.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the tags mapBindings used to locate these views; the root is handled by
        // setRootTag.
        linearLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (com.brivovex.mobile.android.ballpark.BR.viewModel == variableId) {
            setViewModel((Team2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
