/*
 * Binding for one Team2 row that sets a label from a string resource, loads an image with a
 * placeholder and shows the team name. setStatusItem registers the item in observable slot 0 and
 * marks bit 1. Property changes on the item arrive in onChangeItem, which sets the bit for that
 * property. executeBindings takes a snapshot of the flags and clears them, then calls each getter
 * and adapter only when its mask matches, so one property change rewrites one view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;
import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a Team2 row: label resource, image with placeholder, and team name. Bits: 1 item replaced
 * or change 0, 2 change 170, 4 change 177, 8 change 176, 0x10 change 178, 0x20 set by invalidateAll().
 */
public class TeamBinding extends StatusItemBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because every bound view, slots 0 to 3, is found through layout tags rather than by id.
	 */
	public static final SparseIntArray sViewsWithIds = null;
	public long mDirtyFlags = -1L;
	public final RelativeLayout rootLayout;

	public TeamBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	public TeamBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		// localFieldCount 1 reserves slot 0 for the Team2 item.
		super(bindingComponent, view, 1, (TextView) bindings[1], (AppCompatImageView) bindings[2],
				(TextView) bindings[3]);
		labelText.setTag(null);
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		iconView.setTag(null);
		valueText.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId,Object object, int fieldId) {
		switch(localFieldId) {
		default:
			return false;


		case 0:
			return onChangeItem((Team2)object, fieldId);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public void setStatusItem(Team2 team2) {
		// Registering before storing moves property observation from the old item to the new one;
		// a null item only unregisters.
		updateRegistration(0, team2);
		mStatusItem = team2;
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 1L;
		}
		notifyPropertyChanged(168);
		super.requestRebind();
	}

	public final boolean onChangeItem(Team2 team2, int fieldId) {
		// Unknown field ids return false and request no rebind.
		if(fieldId != 0) {
			if(fieldId != 170) {
				if(fieldId != 177) {
					if(fieldId != 176) {
						if(fieldId != 178)
							return false;
						synchronized (this) {
							mDirtyFlags = mDirtyFlags | 0x10L;
						}
						return true;
					}
					synchronized (this) {
						mDirtyFlags = mDirtyFlags | 8L;
					}
					return true;
				}
				synchronized (this) {
					mDirtyFlags = mDirtyFlags | 4L;
				}
				return true;
			}
			synchronized (this) {
				mDirtyFlags = mDirtyFlags | 2L;
			}
			return true;
		}
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 1L;
		}
		return true;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Team2 team2 = mStatusItem;
		int placeholderRes = 0;
		int labelRes = 0;
		String teamName = null;
		String imageUrl = null;
		// 0x3f is the union of all bits; when none is set nothing is read or written.
		if((dirtyFlags & 0x3fL) != 0) {

			// 0x23 = 0x20 | 2 | 1, so the label reloads only on change 170, a new item or invalidateAll().
			if((dirtyFlags & 0x23L) != 0) {
				labelRes = 0;
				if(team2 != null)
					labelRes = team2.getLabelRes();
			} else
				labelRes = 0;


			// 0x2d = 0x20 | 8 | 4 | 1, so changes 176 or 177, a new item or invalidateAll reload
			// the image. A null item passes a null URL and placeholder 0 to loadImage.
			if((dirtyFlags & 0x2dL) != 0 && team2 != null) {
				imageUrl = team2.getImageUrl();
				placeholderRes = team2.getPlaceholderRes();
			} else
				placeholderRes = 0;

			// 0x31: only change 178, a new item or invalidateAll() reloads the name.
			if((dirtyFlags & 0x31L) != 0 && team2 != null)
				teamName = team2.getTeamName();

		} else {
			placeholderRes = 0;
			teamName = null;
			labelRes = 0;
		}
		
		if((dirtyFlags & 0x23L) != 0)
            ViewBindingAdapters.setTextResource(labelText, labelRes);
        if((dirtyFlags & 0x2dL) != 0)
            ViewBindingAdapters.loadImage(iconView, imageUrl, placeholderRes);
        // Example: change 178 gives flags 0x10, which only the 0x31 mask includes, so only
        // valueText is rewritten.
        if((dirtyFlags & 0x31L) != 0)
            TextViewBindingAdapter.setText(valueText, teamName);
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
        if (com.brivovex.mobile.android.ballpark.BR.statusItem == variableId) {
            setStatusItem((Team2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
