package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingComponent;

/**
 * Binds no variables. m() only clears the flags, so rebinding never changes the scroll view or its
 * child.
 */
public class ScrollBinding extends LinearContainerBinding {

	public static final ViewDataBinding.i_2 sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363803, 1);
	}

	public long mDirtyFlags = -1L;
	public final ScrollView scrollView;

	public ScrollBinding(BindingComponent bindingComponent, View view) {
		// The 2 matches slots bindings[0] and bindings[1].
		this(
				bindingComponent,
				view,
				E(bindingComponent, view, 2, sIncludes, sViewsWithIds));
	}

	public ScrollBinding(BindingComponent bindingComponent, View view, Object bindings[]) {
		super(bindingComponent, view, 0, (LinearLayout) bindings[1]);
		scrollView = (ScrollView) bindings[0];
		scrollView.setTag(null);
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
			// Bit 1 is the only flag, and y() stays true until m() clears it.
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
		synchronized (this) {
			if(mDirtyFlags != 0L)
				return true;
		}
		return false;
	}
}
