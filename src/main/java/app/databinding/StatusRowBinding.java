/*
 * Binds strings, a boolean and an int held in ImageTextBinding's variables onto a row made of an
 * icon and a title. setPrimaryText, setSecondaryText, setEnabled and setCount each store a value
 * and set their own bit in mDirtyFlags. executeBindings then updates only the views whose masks
 * match: enabled drives the icon's visibility, secondaryText its image URL, count both the icon
 * tint and the title color, and primaryText the title text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class StatusRowBinding extends ImageTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleText;

    /**
     * Bits: 0x2 primaryText, 0x4 enabled, 0x10 secondaryText, 0x20 count, 0x40 full refresh. It
     * holds -1 until invalidateAll sets 0x40.
     */
    public long mDirtyFlags = -1;

    public StatusRowBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the title. With no id table, all
        // three come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public StatusRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so every change must arrive through
        // a setter or setVariable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public void setPrimaryText(String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setFlag(Boolean Flag) {
        this.flag = Flag;
    }
    @Override
    public void setTertiaryText(String TertiaryText) {
        this.tertiaryText = TertiaryText;
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local named tertiaryText holds primaryText, and it is what the title shows.
        java.lang.String tertiaryText = this.primaryText;
        boolean enabled = this.enabled;
        java.lang.String secondaryText = this.secondaryText;
        int count = this.count;

        if ((dirtyFlags & 0x44L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= enabled ? 0x100 : 0x80;
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // 0x44 = 0x40 | 0x4. When enabled is false the icon becomes GONE, so it also gives up
            // its space in the layout.
            this.iconView.setVisibility(((enabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // 0x50 = 0x40 | 0x10, and secondaryText is passed as the URL for iconView's image.
            app.binding.adapter.ViewBindingAdapters.setIconUrl(this.iconView, secondaryText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // 0x60 = 0x40 | 0x20. count is passed as-is to setIconTint and to setTextColor, which
            // treats it as a color int, not a resource id.
            app.binding.adapter.ViewBindingAdapters.setIconTint(this.iconView, count);
            this.titleText.setTextColor(count);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // 0x42 = 0x40 | 0x2. For example, setPrimaryText gives flags 0x2, which fails 0x44,
            // 0x50 and 0x60 and passes only this mask, so just the title text is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tertiaryText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. The casts for enabled and count unbox their values, so null
        // for either would throw.
        if (com.brivovex.mobile.android.ballpark.BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.flag == variableId) {
            setFlag((Boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.tertiaryText == variableId) {
            setTertiaryText((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.count == variableId) {
            setCount((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
