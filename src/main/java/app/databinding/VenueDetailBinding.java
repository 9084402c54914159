/*
 * Binds one feed row from an observable FeedItem: a home icon, a title, a date subtitle, a venue
 * detail and an away icon, with both icons hidden for non-game items. The item is registered in
 * local field slot 0, so onChangeItem turns each property change it reports into its own dirty
 * bit, while setViewState sets 0x1 and invalidateAll sets 0x200. executeBindings reads from the
 * item and updates only the views whose mask contains a set bit, so a change to one property
 * redraws only the views that use it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import wallet.matchup.adapter.FeedItem;

public class VenueDetailBinding extends ItemRowBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all six views, the root included, come from binding tags in slots 0–5.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 whole item, 0x2 to 0x100 single item properties mapped in onChangeItem, 0x200 full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public VenueDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VenueDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the observable slot that setViewState registers the item
        // in.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[5]
            );
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.actionIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItem((FeedItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(FeedItem Item, int fieldId) {
        // Property id 0 means that every property changed and sets 0x1, which every mask in
        // executeBindings contains. Any id not listed returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 127) {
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
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewState(FeedItem ViewState) {
        // Registering before storing the field moves the observer from any earlier item to this
        // one, so changes on a replaced item no longer mark this row dirty.
        updateRegistration(0, ViewState);
        super.viewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sViewStateDetailValue = null;
        FeedItem sViewState = viewState;
        java.lang.String sViewStateSubTitle = null;
        java.lang.String sViewStateTitleText = null;
        java.lang.String sViewStateItemIconUrl = null;
        int sViewStateIconResourceId = 0;
        java.lang.String sViewStateActionIconUrl = null;
        int sViewStateLoadingVisibility = View.VISIBLE;
        int sViewStateActionIconResourceId = 0;

        // 0x20d is 0x200, 0x8, 0x4 and 0x1: the home icon reloads on a full rebind, a new item, or
        // property ids 6 or 7.
        if ((dirtyFlags & 0x20dL) != 0) {

                if (sViewState != null) {
                    // read sViewState.itemIconUrl
                    sViewStateItemIconUrl = sViewState.getHomeSvg();
                    // read sViewState.iconResourceId
                    sViewStateIconResourceId = sViewState.getHomeImg();
                }
        }
        // 0x211 adds property id 47 (bit 0x10) to the full-rebind and item bits for the subtitle.
        if ((dirtyFlags & 0x211L) != 0) {

                if (sViewState != null) {
                    // read sViewState.subTitle
                    sViewStateSubTitle = sViewState.getDatetime();
                }
        }
        // 0x381 ties the away icon to property ids 79 (0x80) and 78 (0x100), besides the
        // full-rebind and item bits.
        if ((dirtyFlags & 0x381L) != 0) {

                if (sViewState != null) {
                    // read sViewState.actionIconUrl
                    sViewStateActionIconUrl = sViewState.getAwaySvg();
                    // read sViewState.actionIconResourceId
                    sViewStateActionIconResourceId = sViewState.getAwayImg();
                }
        }
        // 0x241 ties the venue text to property id 194 (0x40).
        if ((dirtyFlags & 0x241L) != 0) {

                if (sViewState != null) {
                    // read sViewState.venueName
                    sViewStateDetailValue = sViewState.getVenue();
                }
        }
        // 0x203 ties icon visibility to property id 127 (0x2). Visibility starts as VISIBLE, so a
        // null item or a false getNonGame() result shows both icons.
        long loadingFlags = dirtyFlags & 0x203L;
        if (loadingFlags != 0) {

                    // read sViewState.isLoading
                    boolean sViewStateIsLoading = (sViewState != null) ? (sViewState.getNonGame()) : (false);
            if(loadingFlags != 0) {
                if(sViewStateIsLoading) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                    // Example: when getNonGame() is true, both icons below become GONE. Their
                    // image loads still run whenever the 0x20d or 0x381 masks match.
                    if (sViewStateIsLoading) {
                        sViewStateLoadingVisibility = View.GONE;
                    }
        }
        // 0x221 ties the title to property id 46 (0x20).
        if ((dirtyFlags & 0x221L) != 0) {

                if (sViewState != null) {
                    // read sViewState.titleText
                    sViewStateTitleText = sViewState.getTitle();
                }
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.iconView.setVisibility(sViewStateLoadingVisibility);
            this.actionIcon.setVisibility(sViewStateLoadingVisibility);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
            ViewBindingAdapters.loadImage(this.iconView, sViewStateItemIconUrl, sViewStateIconResourceId);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, sViewStateTitleText);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, sViewStateSubTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, sViewStateDetailValue);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            ViewBindingAdapters.loadImage(this.actionIcon, sViewStateActionIconUrl, sViewStateActionIconResourceId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewState id is accepted; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((FeedItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
