/*
 * Link-account binding whose only variable is a LinkAccountListener. Two click callbacks with ids
 * 1 and 2 are attached to logoImage and linkButton on the first bind. They forward clicks through
 * _internalCallbackOnClick to the listener's close and link methods. Because the listener is read
 * at click time, setListener only records it, and executeBindings does nothing except attach the
 * callbacks.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.today.LinkAccountListener;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class LinkAccountBinding2 extends LinkAccountBinding implements
		OnClickListener.Listener {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_7f0a0697, 3);
		sViewsWithIds.put(R.id.view_7f0a01a4, 4);
		// Slots 3 to 5 are found by id. Slots 0 to 2 come from layout tags, which the constructor
		// clears.
		sViewsWithIds.put(R.id.view_7f0a01a2, 5);
	}

	public final View.OnClickListener closeCallback;
	public final View.OnClickListener linkCallback;
	/**
	 * Starts at -1 until the constructor's invalidateAll sets it to 2.
	 */
	public long mDirtyFlags = -1L;

	public LinkAccountBinding2(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	public LinkAccountBinding2(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		super(bindingComponent, view, 0, (AppCompatImageView) bindings[1],
				(TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[0],
				(Button) bindings[2], (View) bindings[3]);
		logoImage.setTag(null);
		contentLayout.setTag(null);
		linkButton.setTag(null);
		setRootTag(view);
		// These ids must match the branches in _internalCallbackOnClick: 1 calls onCloseClick and
		// 2 calls onLinkAccountClick.
		closeCallback = new OnClickListener(this, 1);
		linkCallback = new OnClickListener(this, 2);
		// Called only after both callbacks exist, because executeBindings attaches them.
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so only bit 2, the one executeBindings() tests, is left from the -1
			// start.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public void setListener(LinkAccountListener linkAccountListener) {
		listener = linkAccountListener;
		synchronized (this) {
			// Bit 1 is never tested in executeBindings(). The callbacks read listener when clicked, so a new
			// listener works without rebinding.
			mDirtyFlags = mDirtyFlags | 1L;
		}
		notifyPropertyChanged(107);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		// Clicks that arrive before setListener, or while the listener is null, do nothing.
		if(sourceId != 1) {
            if(sourceId == 2 && listener != null)
                listener.onLinkAccountClick();
        }
        else if(listener != null)
            listener.onCloseClick();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		
		// Only invalidateAll sets bit 2, so the listeners are attached once per full invalidate.
		if((dirtyFlags & 2L) != 0) {
            logoImage.setOnClickListener(closeCallback);
            linkButton.setOnClickListener(linkCallback);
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
        boolean variableSet = true;
        // Unknown ids return false and store nothing.
        if (com.brivovex.mobile.android.ballpark.BR.listener == variableId) {
            setListener((LinkAccountListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
