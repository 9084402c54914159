/*
 * Binding for a layout whose root ScrollView holds a LinearLayout that is passed to the
 * superclass. It declares no variables or observables: setVariable rejects every id and
 * onFieldChange reports no change. The flag field only records whether the initial rebind is still
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds no variables. executeBindings() only clears the flags, so rebinding never changes the scroll view or its
 * child.
 */
public class ScrollBinding extends LinearContainerBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is found by id. Slot 0, the root scroll view, comes from its layout tag, which
		// the constructor clears.
		sViewsWithIds.put(R.id.view_7f0a07db, 1);
	}

	public long mDirtyFlags = -1L;
	public final ScrollView scrollView;

	public ScrollBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
	}

	public ScrollBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		// localFieldCount 0 matches the absence of any observable registration.
		super(bindingComponent, view, 0, (LinearLayout) bindings[1]);
		scrollView = (ScrollView) bindings[0];
		scrollView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId,Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag, and hasPendingBindings() stays true until executeBindings() clears it.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Clearing the flag under the lock is what turns hasPendingBindings false.
			mDirtyFlags = 0;
			return;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if(mDirtyFlags != 0L)
				return true;
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
