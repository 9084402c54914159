/*
 * Binds a FeatureListItem to a row of texts and an icon, and sends clicks on the left panel to an
 * InfoListener. The item is registered as observable local field 0, so its property changes arrive
 * through onFieldChange and mark bits that refresh only the matching view. executeBindings takes
 * and clears the bits under the lock, re-reads the needed getters and writes the views. A null
 * item sets the texts to null and the icon and tint to 0, and hides the icon. The click handler
 * reads the item and the sheet when the click happens.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.map.InfoListener;
import app.map.model.FeatureListItem;
import com.brivovex.mobile.android.ballpark.R;

@SuppressWarnings("unchecked")
public class SelectableItemBinding extends ActionSheetBinding implements OnClickListener.Listener {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // right_panel is found by id at slot 4; mapBindings fills the other slots from the layout
        // and the constructor casts them in a fixed order.
        sViewsWithIds.put(R.id.right_panel, 4);
    }


    /**
     * Bits: 0x1 whole item, 0x2 sheet, 0x4/0x8/0x10/0x20 single item properties, 0x40 full rebind.
     */
    public long dirtyFlags;
    public final android.view.View.OnClickListener mListener;




    public SelectableItemBinding(DataBindingComponent bindingContext, View root) {
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 5, sIncludes, sViewsWithIds));
    }

    public SelectableItemBinding(DataBindingComponent bindingContext, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed item.
        super(bindingContext, root, 1, (TextView) bindings[3], (TextView) bindings[2]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (AppCompatImageView) bindings[1]
        );

        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftPanel.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        this.mListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(FeatureListItem item) {
        // Registering moves observation from the old item to the new one; a null item stops
        // observation.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setSheet(InfoListener sheet) {
        this.mSheet = sheet;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask below, so a full rebind rewrites every view and attaches the
            // click listener.
            this.dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((FeatureListItem) observable, fieldId);
        }
        return false;
    }

    public final boolean onItemChanged(FeatureListItem item, int fieldId) {
        // Field id 0 means the whole item changed. Each other listed id marks only its own bit,
        // and unknown ids return false with no rebind. Example: id 188 sets 0x4, which passes only
        // the 0x45 mask, so only the icon image is reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 188) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean iconVisible = false;
        int itemIconColor = 0;
        String title = null;
        String subtitle = null;
        int itemIcon = 0;
        final FeatureListItem itemValue = mItem;

        // 0x7d leaves out 0x2, so setting only the sheet reads nothing and changes no view.
        if ((dirtyFlags & 0x7d) != 0) {

            if ((dirtyFlags & 0x45) != 0) {

                if (itemValue != null) {
                    itemIcon = itemValue.getIcon();
                }
            }
            // The tint has no property bit of its own; it refreshes only on a new item or a full
            // rebind.
            if ((dirtyFlags & 0x41) != 0) {

                if (itemValue != null) {
                    itemIconColor = itemValue.getIconColor();
                }
            }
            if ((dirtyFlags & 0x61) != 0) {

                if (itemValue != null) {
                    title = itemValue.getTitle();
                }
            }
            // The subtitle text comes from getName and refreshes on field id 124 (bit 0x10).
            if ((dirtyFlags & 0x51) != 0) {

                if (itemValue != null) {
                    subtitle = itemValue.getName();
                }
            }
            if ((dirtyFlags & 0x49) != 0) {

                if (itemValue != null) {
                    iconVisible = itemValue.isIconVisible();
                }
            }
        }


        if ((0x61 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0x51 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((0x40 & dirtyFlags) != 0) {
            // Attached only on a full rebind; the click then reads whatever mItem and mSheet hold
            // at that moment.
            this.leftPanel.setOnClickListener(mListener);
        }
        if ((0x45 & dirtyFlags) != 0) {
            // Icon, visibility and tint are all applied to closeButton.
            ViewBindingAdapters.setIcon(this.closeButton, itemIcon);
        }
        if ((0x49 & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisible(this.closeButton, iconVisible);
        }
        if ((0x41 & dirtyFlags) != 0) {
            ViewBindingAdapters.setIconTint(this.closeButton, itemIconColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final FeatureListItem itemValue = mItem;
        final InfoListener sheetValue = mSheet;
        final boolean itemNotNull = (itemValue != null);
        final boolean sheetNotNull = sheetValue != null;
        // Both the item and the sheet are needed; if either is missing, the click does nothing.
        if (sheetNotNull && itemNotNull) {
            sheetValue.onFeatureClick(itemValue.getId(), itemValue.getName());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than item or sheet returns false.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.item == variableId) {
            setItem((FeatureListItem) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.sheet == variableId) {
            setSheet((InfoListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
