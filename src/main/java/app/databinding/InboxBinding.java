/*
 * Concrete inbox binding that shows or hides the container according to a loading flag. setLoading
 * stores the value, sets dirty bit 1 and requests a rebind. executeBindings later takes a snapshot
 * of mDirtyFlags and clears it under the lock. When bit 1 or the invalidateAll bit 4 is set, it
 * makes the container INVISIBLE while loading and VISIBLE otherwise. setVariable routes the BR ids
 * to these setters and returns false for any other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxFragment;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class InboxBinding extends InboxFragmentBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 2 to 4 of the bindings array are found by id. Slots 0 and 1 come from layout tags,
		// which the constructor clears with setTag(null).
		sViewsWithIds.put(R.id.view_7f0a027f, 2);
		sViewsWithIds.put(R.id.view_7f0a0280, 3);
		sViewsWithIds.put(R.id.view_7f0a0285, 4);
	}

	/**
	 * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with 4.
	 */
	public long mDirtyFlags = -1L;
	public final RelativeLayout container;

	public InboxBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}

	public InboxBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		// localFieldCount 0 means no observable is ever registered, which is why onFieldChange
		// always returns false.
		super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[3],
				(RecyclerView) bindings[4], (CoordinatorLayout) bindings[0]);
		container = (RelativeLayout) bindings[1];
		container.setTag(null);
		refreshLayout.setTag(null);
		setRootTag(view);
		// Schedules the first executeBindings, so the container starts with a visibility that
		// matches isLoading.
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than ORed, which drops any pending bit; bit 4 alone still passes the
			// mask 5 test in executeBindings.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 1L;
		}
		notifyPropertyChanged(71);
		// requestRebind schedules executeBindings for later rather than running it immediately.
		super.requestRebind();
	}

	@Override
	public void setFragment(InboxFragment inboxFragment) {
		// Stores the fragment without marking anything dirty, and executeBindings() never reads it.
		this.mFragment = inboxFragment;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking the snapshot and clearing the flags in one lock means a setter that runs
			// during a bind leaves its bit for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean loading = isLoading;
		int containerVisibility = View.VISIBLE;
		
		// Mask 5 is bit 1 (isLoading) plus bit 4 (set by invalidateAll()).
		if((dirtyFlags & 5L) != 0) {

            if((dirtyFlags & 5L) != 0)
                if(loading)
                    dirtyFlags |= 0x10L;
                else
                    dirtyFlags |= 8L;

            int loadingVisibility;
            // While loading the container is hidden but keeps its space.
            if(loading)
                loadingVisibility = View.INVISIBLE;
            else
                loadingVisibility = View.VISIBLE;
            containerVisibility = loadingVisibility;
        }
        // Example: invalidateAll followed by setLoading(true) gives flags 5, so the container
        // becomes INVISIBLE.
        if((dirtyFlags & 5L) != 0)
            container.setVisibility(containerVisibility);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including the -1 start value.
			if(mDirtyFlags != 0L)
				return true;
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.loading == variableId) {
            // The cast unboxes, so a null passed for BR.loading throws NullPointerException.
            setLoading((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.fragment == variableId) {
            setFragment((InboxFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
