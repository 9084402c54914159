package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.today.LinkAccountListener;

import app.binding.core.BindingComponent;
import app.databinding.callback.ClickListener;

/**
 * Binds the link-account layout. Both click ids go through onClick to whichever listener is
 * current at click time.
 */
public class LinkAccountBinding2 extends LinkAccountBinding implements
		ClickListener.ClickCallback {

	public static final ViewDataBinding.i_2 sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363479, 3);
		sViewsWithIds.put(2131362212, 4);
		sViewsWithIds.put(2131362210, 5);
	}

	public final View.OnClickListener closeCallback;
	public final View.OnClickListener linkCallback;
	public long mDirtyFlags = -1L;

	public LinkAccountBinding2(BindingComponent bindingComponent, View view) {
		// The 6 must equal the number of slots read below, bindings[0] to bindings[5].
		this(
				bindingComponent,
				view,
				E(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	public LinkAccountBinding2(BindingComponent bindingComponent, View view, Object bindings[]) {
		super(bindingComponent, view, 0, (AppCompatImageView) bindings[1],
				(TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[0],
				(Button) bindings[2], (View) bindings[3]);
		logoImage.setTag(null);
		contentLayout.setTag(null);
		linkButton.setTag(null);
		P(view);
		// Ids 1 and 2 must match the cases in onClick: 1 runs onCloseClick, 2 runs
		// onLinkAccountClick.
		closeCallback = new ClickListener(this, 1);
		linkCallback = new ClickListener(this, 2);
		A();
	}

	@Override
	public boolean G(int i, Object obj, int j) {
		return false;
	}

	@Override
	public void A() {
		synchronized (this) {
			// This assigns rather than ORs, so only bit 2, the one m() tests, is left from the -1
			// start.
			mDirtyFlags = 2L;
		}
		K();
	}

	@Override
	public void setListener(LinkAccountListener linkAccountListener) {
		listener = linkAccountListener;
		synchronized (this) {
			// Bit 1 is never tested in m(). The callbacks read listener when clicked, so a new
			// listener works without rebinding.
			mDirtyFlags = mDirtyFlags | 1L;
		}
		notifyPropertyChanged(107);
		super.K();
	}

	@Override
	public final void onClick(int i, View view) {
		// A null listener makes either click a no-op.
		if(i != 1) {
            if(i == 2 && listener != null)
                listener.onLinkAccountClick();
        }
        else if(listener != null)
            listener.onCloseClick();
	}

	@Override
	public void m() {
		long l = 0;
		synchronized (this) {
			// Take and clear the flags under the lock. Bits set while views update land in the
			// cleared field for the next pass.
			l = mDirtyFlags;
			mDirtyFlags = 0;
		}
		
		if((l & 2L) != 0) {
            logoImage.setOnClickListener(closeCallback);
            linkButton.setOnClickListener(linkCallback);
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
