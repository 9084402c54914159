/*
 * Drives two views of a tabbed check-in screen from two bound variables: loading sets the
 * visibility of tabContainer, and selectedTab picks the tab shown in tabLayout. Each setter stores
 * its value in the superclass field, sets its own dirty bit (0x1 for loading, 0x2 for
 * selectedTab), notifies property listeners and requests a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose bits are set. Bit 0x4 stands for a full rebind
 * and is set by invalidateAll, which the constructor calls once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.adapter.ViewBindingAdapters;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.checkin.CheckinBarView;
import com.google.android.material.tabs.TabLayout;

public class CheckinFragmentBinding extends CheckinTabsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Views looked up by id fill binding slots 3–7; slots 0–2 are the root and the views found
        // by their binding tags, whose tags the constructor clears.
        sViewsWithIds.put(R.id.sendbird_connection_bar, 3);
        sViewsWithIds.put(R.id.error_view, 4);
        sViewsWithIds.put(R.id.tab_container, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.checkin_bar, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the full-rebind
     * bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public CheckinFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CheckinFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckinBarView) bindings[7]
            , (ViewPager) bindings[6]
            , (CoordinatorLayout) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[3]
            , (TabLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.tabContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.emptyContainer.setTag(null);
        setRootTag(root);
        // Marks the full-rebind bit, so the first executeBindings applies both variables even if
        // neither setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            return false;
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Setting the bit under the same lock that executeBindings uses to take and clear the
            // flags keeps this update from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setSelectedTab(int SelectedTab) {
        this.selectedTab = SelectedTab;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A setter that runs during this pass
        // sets its bit again, so its value is applied by the next pass at the latest.
        boolean sLoading = loading;
        int sSelectedTab = selectedTab;

        // 0x5 is loading's bit plus the full-rebind bit. For example, after setSelectedTab(2)
        // alone the flags are 0x2, so only the tab selection below runs and tabContainer is left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisible(this.tabContainer, sLoading);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.selectTab(this.tabLayout, sSelectedTab);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout. Both casts unbox, so a null value for either id throws
        // NullPointerException.
        if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.selectedTab == variableId) {
            setSelectedTab((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
