/*
 * Binding for a layout whose RelativeLayout root holds a TabLayout and a ViewPager, both passed to
 * the superclass. setVariable rejects every id, so no value is ever bound here. The dirty flag
 * only records whether the first rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds no variables. onFieldChange reports no change, invalidateAll sets only bit 1, and executeBindings() just clears the flags
 * without touching any view.
 */
public class ViewPagerBinding extends PagerTabsBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_7f0a07a9, 1);
		// Slots 1 and 2 are found by id. Slot 0, the root, comes from its layout tag, which the
		// constructor clears.
		sViewsWithIds.put(R.id.view_7f0a07a8, 2);
	}

	public long mDirtyFlags = -1L;
	public final RelativeLayout container;

	public ViewPagerBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
	}

	public ViewPagerBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		// localFieldCount 0: this binding registers no observables.
		super(bindingComponent, view, 0, (ViewPager) bindings[2], (TabLayout) bindings[1]);
		container = (RelativeLayout) bindings[0];
		container.setTag(null);
		setRootTag(view);
		// Leaves the flags at 1, so the first scheduled executeBindings has something to clear.
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId,Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
			return;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		// True after invalidateAll() until executeBindings() clears the flags.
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
