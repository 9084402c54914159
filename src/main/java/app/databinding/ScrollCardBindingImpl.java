/*
 * Binds six string variables of the InfoPanelBinding base onto a scrolling card. Each setter
 * stores its value, ORs in its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then writes only the values whose bit, or the full-rebind bit 0x40, is set. Five
 * views are held here; two icon views and two containers come from the base class. setVariable
 * routes generic ids to the same setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.ViewBindingAdapters;
import com.brivovex.mobile.android.ballpark.R;

public class ScrollCardBindingImpl extends InfoPanelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the body and content containers are registered by id, at slots 7 and 8; with root slot
     * 0 and slots 1 to 6, mapBindings is asked for nine slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.body, 7);
        sViewsWithIds.put(R.id.content, 8);
    }
    // views
    @NonNull
    public final ScrollView rootScroll;
    @NonNull
    public final ImageView heroImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    public long mDirtyFlags = -1L;

    public ScrollCardBindingImpl(DataBindingComponent coreComponent, View root) {
        this(coreComponent, root, ViewDataBinding.mapBindings(coreComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ScrollCardBindingImpl(DataBindingComponent coreComponent, View root, Object[] bindings) {
        // Slots 8 and 7 (the containers) and 5 and 6 (two ImageViews) go to the base class; slots
        // 0 to 4 are kept as fields here.
        super(coreComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.heroImage = (android.widget.ImageView) bindings[1];
        this.heroImage.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.bodyText = (android.widget.TextView) bindings[4];
        this.bodyText.setTag(null);
        // Tags are cleared on every view that executeBindings writes, including the two icon views
        // inherited from the base class.
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 sits above the six variable bits (description 0x1, headline 0x2, value
                // 0x4, footnote 0x8, label 0x10, subheadline 0x20). Every mask in executeBindings
                // includes it, so a full invalidate rewrites all six views.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setHeadline(@Nullable String Headline) {
        this.headline = Headline;
        synchronized(this) {
            // OR keeps bits already pending from other setters, so several setters called before
            // one rebind all take effect.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setSubheadline(@Nullable String Subheadline) {
        this.subheadline = Subheadline;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setFootnote(@Nullable String Footnote) {
        this.footnote = Footnote;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable String Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically; a setter that runs during the pass sets its
        // bit again and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Description = this.description;
        java.lang.String Headline = this.headline;
        java.lang.String Value = this.value;
        java.lang.String Footnote = this.footnote;
        java.lang.String Label = this.label;
        java.lang.String Subheadline = this.subheadline;
        // Each mask pairs a variable's bit with 0x40. For example, after setFootnote alone
        // dirtyFlags is 0x8: footnoteDirty is 0x8 & 0x48 = 0x8, while descriptionDirty is 0x8 &
        // 0x41 = 0, so only the footnote view is written.
        long descriptionDirty = dirtyFlags & 0x41L;
        long headlineDirty = dirtyFlags & 0x42L;
        long footnoteDirty = dirtyFlags & 0x48L;
        long labelDirty = dirtyFlags & 0x50L;
        long subheadlineDirty = dirtyFlags & 0x60L;
        // Value uses its mask (0x4 with 0x40) inline and feeds heroImage as an image or text
        // source.
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBindingAdapters.setImageOrText(this.heroImage, Value);
        }
        if ((headlineDirty) != 0) {
            // Headline goes to subtitleText, Description to titleText and Subheadline to bodyText;
            // go by these calls, not by the view names.
            TextViewBindingAdapter.setText(this.subtitleText, Headline);
        }
        if ((descriptionDirty) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Description);
        }
        if ((subheadlineDirty) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, Subheadline);
        }
        if ((footnoteDirty) != 0) {
            ViewBindingAdapters.setImageOrText(this.leftIconView, Footnote);
        }
        if ((labelDirty) != 0) {
            ViewBindingAdapters.setImageOrText(this.rightIconView, Label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts true and is cleared only in the final else, so the result tells whether the id
        // was one of the six known variables.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.description == variableId) {
            // Casts without a check: a non-String value for a known id throws ClassCastException,
            // while null passes the cast.
            setDescription((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.footnote == variableId) {
            setFootnote((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.headline == variableId) {
            setHeadline((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.subheadline == variableId) {
            setSubheadline((String) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.value == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
