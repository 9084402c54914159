/*
 * Binds a team filter bottom sheet to its fragment. setTeamFilter or invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings then wires the views. The three radio
 * buttons share one reusable FilterClickListener that forwards to the fragment's onFilterClick.
 * The logo view gets the fixed mCallback1, which is handled by _internalCallbackOnClick and
 * dismisses the current fragment. The filter fragment, logo and buttons are inherited fields that
 * this constructor fills.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.brivovex.mobile.android.ballpark.ui.history.MyHistoryTeamFilterBottomSheetFragment;
import com.brivovex.mobile.android.ballpark.R;

public class MyHistoryTeamFilterBinding extends TeamFilterBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // not loading includes
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the radio group is located by id, at slot 5; the other slots come from tagged views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.filter_group, 5);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public FilterClickListener mTeamFilterOnClickAndroidViewViewOnClickListener;
    /**
     * Built once in the constructor with this binding as its listener and source id 1; being
     * final, it is only attached to the logo and never rebuilt.
     */
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public MyHistoryTeamFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MyHistoryTeamFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            );
        this.logoView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.allTeamsButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.recentButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything, and it is the only bit that attaches the logo
                // listener.
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void setTeamFilter(MyHistoryTeamFilterBottomSheetFragment TeamFilter) {
        this.mTeamFilter = TeamFilter;
        synchronized(this) {
            // Bit 0x1 reaches the radio-button block through mask 0x3 but not the logo block,
            // whose listener does not depend on the fragment reference.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // teamFilter
        MyHistoryTeamFilterBottomSheetFragment teamFilter = mTeamFilter;
        // teamFilter != null ? (teamFilter::onFilterClick) : null
        View.OnClickListener teamFilterBTNonFilterClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // The shared listener is built on first use and reused; setValue points it at the
            // current fragment.
            if (teamFilter != null) {
                // read teamFilter != null ? (teamFilter::onFilterClick) : null
                teamFilterBTNonFilterClickAndroidViewViewOnClickListener = (((mTeamFilterOnClickAndroidViewViewOnClickListener == null) ? (mTeamFilterOnClickAndroidViewViewOnClickListener = new FilterClickListener()) : mTeamFilterOnClickAndroidViewViewOnClickListener).setValue(teamFilter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setTeamFilter(null) sets 0x1, the listener stays null, and all three
            // buttons lose click handling until a fragment is set.
            this.allTeamsButton.setOnClickListener(teamFilterBTNonFilterClickAndroidViewViewOnClickListener);
            this.favoriteButton.setOnClickListener(teamFilterBTNonFilterClickAndroidViewViewOnClickListener);
            this.recentButton.setOnClickListener(teamFilterBTNonFilterClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Binding once is enough because the callback reads mTeamFilter at click time instead
            // of capturing it.
            this.logoView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public static class FilterClickListener implements View.OnClickListener{
        public MyHistoryTeamFilterBottomSheetFragment value;
        public FilterClickListener setValue(MyHistoryTeamFilterBottomSheetFragment value) {
            this.value = value;
            // A null result lets executeBindings bind no listener when the fragment is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onFilterClick(view);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // teamFilter != null
        boolean teamFilterJavaLangObjectNull = false;
        // teamFilter
        MyHistoryTeamFilterBottomSheetFragment teamFilter = mTeamFilter;

        // sourceId is not checked because mCallback1 is the only callback this binding creates; a
        // click while no fragment is set does nothing.
        teamFilterJavaLangObjectNull = (teamFilter) != (null);
        if (teamFilterJavaLangObjectNull) {


            teamFilter.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than the team filter's returns false, so the caller knows this layout does
        // not declare that variable.
        if (com.brivovex.mobile.android.ballpark.BR.teamFilter == variableId) {
            setTeamFilter((MyHistoryTeamFilterBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
