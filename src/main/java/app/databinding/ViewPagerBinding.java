package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.binding.core.BindingComponent;

/**
 * Binds no variables. G reports no change, A sets only bit 1, and m() just clears the flags
 * without touching any view.
 */
public class ViewPagerBinding extends ViewPagerBindingBase {

	public static final ViewDataBinding.i_2 sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363753, 1);
		sViewsWithIds.put(2131363752, 2);
	}

	public long mDirtyFlags = -1L;
	public final RelativeLayout container;

	public ViewPagerBinding(BindingComponent bindingComponent, View view) {
		// The 3 matches slots bindings[0] to bindings[2].
		this(
				bindingComponent,
				view,
				E(bindingComponent, view, 3, sIncludes, sViewsWithIds));
	}

	public ViewPagerBinding(BindingComponent bindingComponent, View view, Object bindings[]) {
		super(bindingComponent, view, 0, (ViewPager) bindings[2], (TabLayout) bindings[1]);
		container = (RelativeLayout) bindings[0];
		container.setTag(null);
		P(view);
		A();
	}

	@Override
	public boolean G(int i,Object obj, int j) {
		return false;
	}

	@Override
	public void A() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		K();
	}

	@Override
	public void m() {
		synchronized (this) {
			mDirtyFlags = 0;
			return;
		}
	}

	@Override
	public boolean y() {
		// True after A() until m() clears the flags.
		synchronized (this) {
			if(mDirtyFlags != 0L)
				return true;
		}
		return false;
	}
}
