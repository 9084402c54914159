/*
 * Binds one Channel object to a row of two text views and a switch: the title shows the channel's
 * description, the subtitle its display name and the switch its enabled state. setChannel or
 * setVariable records a change as a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, and writes the views only when a relevant bit
 * is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class ChannelSettingBinding extends ChannelSwitchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-change bits: 0x1 means the channel changed and 0x2 means a full refresh from
     * invalidateAll. It starts at -1, so every bit counts as dirty until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1;

    public ChannelSettingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a four-slot array. Both lookup tables are
        // null, so only views carrying binding tags land in it, and the second constructor unpacks
        // them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ChannelSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            );
        // Slot 0 is the root layout, 1 the subtitle, 2 the switch and 3 the title. Their binding
        // tags are cleared once the references are taken.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes all three views even if
        // setChannel is never called.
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
    public void setChannel(com.brivovex.mobile.android.ballpark.profile.push.Channel Channel) {

        this.channel = Channel;
        synchronized(this) {
            // The lock guards mDirtyFlags, which executeBindings reads and zeroes as one step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a change that arrives while the views are being
        // written sets fresh bits and leads to another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean channelEnabled = null;
        java.lang.String channelDisplayName = null;
        com.brivovex.mobile.android.ballpark.profile.push.Channel channel = this.channel;
        boolean channelEnabledBoolean = false;
        String channelDescription = null;

        // 0x3 matches either the channel bit or the full-refresh bit. With a null channel all
        // three values stay null, and safeUnbox turns the null Boolean into false, so both texts
        // are blanked and the switch is unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (channel != null) {
                    channelDisplayName = channel.getDisplayName();
                    channelEnabled = channel.getEnabled();
                    channelDescription = channel.getDescription();
                }
                // channel.enabled unboxed
                channelEnabledBoolean = ViewDataBinding.safeUnbox(channelEnabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, channelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, channelDisplayName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, channelEnabledBoolean);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout does not declare
        // that variable.
        if (com.brivovex.mobile.android.ballpark.BR.channel == variableId) {
            setChannel((com.brivovex.mobile.android.ballpark.profile.push.Channel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
