/*
 * Binds a bottom sheet layout to a dialog fragment so taps on two of its text views reach that
 * fragment. setFragment stores the fragment and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings then builds or reuses one click listener that points at the fragment and puts it
 * on both views, or clears both listeners when the fragment is null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class ImageBottomSheetBinding2 extends ImageBottomSheetBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have no binding expression and are found by id into slots 3 and 4; the
        // root and the two clickable views take slots 0 to 2 from their tags.
        sViewsWithIds.put(R.id.subtitle_text_2, 3);
        sViewsWithIds.put(R.id.divider_view, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public app.databinding.ImageBottomSheetBinding2.ImageSheetClickListener mCallback;

    public ImageBottomSheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ImageBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable object is watched, so localFieldCount is 0 and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setFragment(@Nullable com.brivovex.mobile.android.ballpark.ui.history.ImageBottomSheetDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // A new fragment only needs 0x1, because the listener mask 0x3 covers it as well as
            // the 0x2 bit of invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivovex.mobile.android.ballpark.ui.history.ImageBottomSheetDialogFragment fragment = mFragment;
        app.databinding.ImageBottomSheetBinding2.ImageSheetClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                // The listener is created once and kept in mCallback, so later rebinds only swap
                // the fragment inside it instead of allocating a new one.
                if (mCallback == null) {
                    mCallback = new ImageSheetClickListener();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mCallback.setFragment(fragment);
            }
            // With a null fragment the local stays null, so both views lose their click listener.
            this.actionText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class ImageSheetClickListener implements android.view.View.OnClickListener{
        public com.brivovex.mobile.android.ballpark.ui.history.ImageBottomSheetDialogFragment value;
        public ImageSheetClickListener setFragment(com.brivovex.mobile.android.ballpark.ui.history.ImageBottomSheetDialogFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller clear the view's listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The tapped view is passed on unchanged, so the fragment can tell actionText from
            // titleText by the view it receives.
            this.value.onClick(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.fragment == variableId) {
            setFragment((com.brivovex.mobile.android.ballpark.ui.history.ImageBottomSheetDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
