/*
 * Notifications binding that reflects whether all notifications are enabled. setToggleItem stores
 * the NotificationsViewModel and marks bit 4. executeBindings then registers that model's view
 * state LiveData in slot 0 and reads getAllNotificationsEnabled. It sets toggleSwitch to match and
 * hides notificationsLayout when the value is false. Later LiveData updates come back through
 * onFieldChange as bit 1, so the switch and layout follow the model without another setter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.viewmodel.NotificationsViewState;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.viewmodel.NotificationsViewModel;
import app.notifications.channels.ChannelNotificationAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds the all-notifications switch and the visibility of notificationsLayout to the view model's
 * view state. Dirty bits: 1 view state LiveData, 4 toggleItem, 8 set by invalidateAll().
 */
public class NotificationsBinding extends SwitchListBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_7f0a0385, 3);
		sViewsWithIds.put(R.id.view_7f0a00a2, 4);
		sViewsWithIds.put(R.id.view_7f0a00a1, 5);
		// Slots 3 to 6 are found by id. Slots 0 to 2 come from layout tags, which the constructor
		// clears.
		sViewsWithIds.put(R.id.view_7f0a0388, 6);
	}

	public long mDirtyFlags = -1L;
	public final LinearLayout contentLayout;
	public final RelativeLayout notificationsLayout;

	public NotificationsBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
	}

	public NotificationsBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		// localFieldCount 1 reserves slot 0, the only slot onFieldChange handles.
		super(bindingComponent, view, 1, (View) bindings[5], (View) bindings[4],
				(SwitchMaterial) bindings[1], (TextView) bindings[3], (RecyclerView) bindings[6]);
		toggleSwitch.setTag(null);
		contentLayout = (LinearLayout) bindings[0];
		contentLayout.setTag(null);
		notificationsLayout = (RelativeLayout) bindings[2];
		notificationsLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		default:
			return false;


		case 0:
			return onChangeViewModelLiveData((LiveData)object, fieldId);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces all bits with 8, which the 0xd mask includes, so the whole view state is
			// read again.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public void setSwitchState(ChannelNotificationAdapter channelNotificationAdapter) {
		// Stored without a dirty bit, and executeBindings() never reads toggleState.
		mSwitchState = channelNotificationAdapter;
	}

	@Override
	public void setToggleItem(NotificationsViewModel notificationsViewModel) {
		mToggleItem = notificationsViewModel;
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 4L;
		}
		notifyPropertyChanged(196);
		super.requestRebind();
	}

	public final boolean onChangeViewModelLiveData(LiveData<NotificationsViewState> liveDataState, int fieldId) {
		// Only field id 0 sets bit 1; other ids return false and request no rebind.
		if(fieldId != 0)
			return false;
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
		NotificationsViewModel notificationsViewModel = mToggleItem;
		int notificationsLayoutVisibility = View.VISIBLE;
		boolean enabled = false;
		
		// 0xd combines bits 1, 4 and 8; this class never sets bit 2.
		if((dirtyFlags & 0xdL) != 0) {

			LiveData liveData;
			if(notificationsViewModel != null)
				liveData = (notificationsViewModel).getViewState();
			else
				liveData = null;
			// Moves observation to the current model's LiveData, or drops it for a null model, so
			// a replaced model no longer triggers rebinds.
			updateLiveDataRegistration(0, liveData);

			NotificationsViewState notificationsViewState = null;
			if(liveData != null)
				notificationsViewState = (NotificationsViewState)liveData.getValue();
			// A null model, null LiveData or null value reads as false, which leaves the switch
			// unchecked and the layout hidden.
			enabled = safeUnbox(notificationsViewState != null ? notificationsViewState.getAllNotificationsEnabled() : false);
			if((dirtyFlags & 0xdL) != 0)
				if(enabled)
					dirtyFlags |= 0x20L;
				else
					dirtyFlags |= 0x10L;
			// With notifications off the layout takes no space. Otherwise
			// notificationsLayoutVisibility stays View.VISIBLE.
			if(!enabled)
				notificationsLayoutVisibility = View.GONE;
		}
		
		// Example: a view state with all notifications enabled checks the switch and keeps the
		// layout VISIBLE; a disabled one unchecks it and sets GONE.
		if((dirtyFlags & 0xdL) != 0)
            CompoundButtonBindingAdapter.setChecked(toggleSwitch, enabled);
        if((dirtyFlags & 0xdL) != 0)
            notificationsLayout.setVisibility(notificationsLayoutVisibility);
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
        // Unknown ids return false and change no state.
        if (com.brivovex.mobile.android.ballpark.BR.toggleItem == variableId) {
            setToggleItem((NotificationsViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.switchState == variableId) {
            setSwitchState((ChannelNotificationAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
