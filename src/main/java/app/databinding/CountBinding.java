/*
 * Binds one selectable row: a label in subtitleView, an icon marked active when the bound item's
 * level id equals badgeCount, and a click on the row that reports badgeCount to itemStatus. Four
 * variables each set their own dirty bit. The item's level-id LiveData is observed in local field
 * slot 0, so a change to its value also marks the row dirty. executeBindings recomputes only what
 * the set bits affect, and the click listener is attached on the full rebind that the constructor
 * schedules.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.map.ItemStatus;
import app.viewmodel.MapViewModel;

import com.brivovex.mobile.android.ballpark.R;

public class CountBinding extends TitleBinding2 implements OnClickListener.Listener  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.subtitle_container, 3);
    }
    /**
     * Bits: 0x1 the level-id LiveData changed, 0x2 badgeCount, 0x4 itemStatus, 0x8 label, 0x10
     * item, 0x20 full rebind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * Created once in the constructor and attached to the root layout in executeBindings whenever
     * the full-rebind bit is set.
     */
    public final View.OnClickListener mClickCallback;

    public CountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the level-id LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the row dirty; any other property id arriving from the LiveData slot is
     * ignored and returns false.
     */
    public final boolean onChangeCount(LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBadgeCount(Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * itemStatus has its own bit, yet no view update in executeBindings checks 0x4. The click
     * callback reads the field at click time, so a new value takes effect without any view being
     * redrawn.
     */
    @Override
    public void setItemStatus(ItemStatus ItemStatus) {
        this.itemStatus = ItemStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setItem(MapViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        java.lang.Integer BadgeCount = badgeCount;
        ItemStatus itemStatus = this.itemStatus;
        boolean itemStatusJavaLangObjectNull = false;

        itemStatusJavaLangObjectNull = (itemStatus) != (null);
        if (itemStatusJavaLangObjectNull) {
            itemStatus.onLevelSelected(BadgeCount);
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer badgeCount = this.badgeCount;
        java.lang.String label = this.label;
        MapViewModel item = this.item;
        // 0x33 covers the LiveData, item, badgeCount and full-rebind bits. A label-only change
        // (0x8) skips this block and leaves the icon's active state as it was.
        long levelIdFlags = 0x33L & dirtyFlags;
        boolean levelIdEqualsBadgeCount = false;
        if (levelIdFlags != 0) {
            java.lang.Integer levelId = null;
            LiveData<java.lang.Integer> levelIdData;
            if (item != null) {
                // read item.levelIdData
                levelIdData = item.getLevelIdData();
            }
            else {
                levelIdData = null;
            }
            // Registering again on each recompute moves slot 0 to the current item's LiveData, or
            // to none when the item or its LiveData is null.
            updateLiveDataRegistration(0, levelIdData);
            if (levelIdData != null) {
                levelId = levelIdData.getValue();
            }
            // Example: a LiveData value of 3 with badgeCount 3 gives true. A null badgeCount or a
            // null LiveData value gives false, so the icon is inactive.
            if (levelId != null) {
                levelIdEqualsBadgeCount = levelId.equals(badgeCount);
            }
        }
        // 0x28 is the label bit plus the full-rebind bit, so both text calls below run only when
        // the label or the whole binding changes.
        long labelFlags = 0x28L & dirtyFlags;

        if (levelIdFlags != 0) {
            ViewBindingAdapters.setActive(this.iconView, levelIdEqualsBadgeCount);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, label);
            ViewBindingAdapters.applyText(this.subtitleView, label);
        }
        // 0x20 is set by invalidateAll, so the listener is attached on the first pass and again on
        // any later full rebind, never on a single variable change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unmatched ids return false. badgeCount, label, itemStatus and item are reference types,
        // so null values are stored without error.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.badgeCount == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.itemStatus == variableId) {
            setItemStatus((ItemStatus) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.item == variableId) {
            setItem((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
