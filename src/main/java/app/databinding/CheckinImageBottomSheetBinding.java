/*
 * Binds a check-in image bottom sheet to its fragment. The constructor maps the inflated view tree
 * into five slots, and setFragment or invalidateAll mark bits in mDirtyFlags and schedule a
 * rebind. executeBindings then takes and clears those bits under the lock. When bit 0x1 (fragment)
 * or 0x2 (everything) is set, it attaches one reusable click listener that forwards title and
 * detail taps to the fragment's onClick. Setting a null fragment removes those listeners on the
 * next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.checkin.CheckinImageBottomSheetDialogFragment;
import com.brivovex.mobile.android.ballpark.R;

public class CheckinImageBottomSheetBinding extends CheckinImageBaseBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // not loading includes
        sIncludes = null;
        // Only the subtitle (slot 3) and the divider (slot 4) are found by id; the remaining views
        // are found through their layout tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_text_2, 3);
        sViewsWithIds.put(R.id.divider_view, 4);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public CheckinClickListener mFragmentClickListenerAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;

    public CheckinImageBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CheckinImageBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass wires the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which every mask in executeBindings
                // includes.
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
    public void setFragment(CheckinImageBottomSheetDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Or-ing keeps other pending bits; the next pass sees 0x1 inside mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // schedules a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        CheckinImageBottomSheetDialogFragment fragment = mFragment;
        // fragment != null ? (fragment::onClick) : null
        View.OnClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is created on first use and reused afterwards; setValue only points it
            // at the current fragment.
            if (fragment != null) {
                // read fragment != null ? (fragment::onClick) : null
                fragmentOnClickAndroidViewViewOnClickListener = (((mFragmentClickListenerAndroidViewViewOnClickListener == null) ? (mFragmentClickListenerAndroidViewViewOnClickListener = new CheckinClickListener()) : mFragmentClickListenerAndroidViewViewOnClickListener).setValue(fragment));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setFragment(null) sets bit 0x1, the null check above is skipped, and both
            // views get a null listener, which removes click handling.
            this.titleText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.detailText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class CheckinClickListener implements View.OnClickListener{
        public CheckinImageBottomSheetDialogFragment value;
        public CheckinClickListener setValue(CheckinImageBottomSheetDialogFragment value) {
            this.value = value;
            // Returning null for a null target lets callers bind no listener rather than one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the fragment variable belongs to this layout; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.fragment == variableId) {
            setFragment((CheckinImageBottomSheetDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
