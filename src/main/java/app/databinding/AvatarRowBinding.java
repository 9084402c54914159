/*
 * Binds a contact row (name text, icon image and avatar view) to a ContactItem and a
 * ContactClickListener. Each setter stores its value, ORs a bit into mDirtyFlags (0x1 for the
 * item, 0x2 for the listener) and requests a rebind. executeBindings() then reads and clears the
 * flags and updates only the views those bits cover; 0x4 means a full pass. The item is also
 * registered as observed field 0, so a change it reports through onFieldChange sets 0x1 again. A
 * click on the icon goes through clickListener to _internalCallbackOnClick, which hands the
 * current item to the listener.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ticket.status.ContactClickListener;
import app.ticket.status.ContactItem;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Fills and reads the nameText, icon, mAvatarState and mAvatarListener members it inherits, and
 * serves as the target of its own click callback.
 */
public class AvatarRowBinding extends AvatarHeaderBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the avatar view at index 3 of the bindings array, where the second constructor reads
     * it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 3);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    /**
     * Every bit is set here; the invalidateAll() call in the constructor overwrites this with 0x4.
     */
    public long mDirtyFlags = -1;

    public AvatarRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has four slots: 0 is the root layout, 1 the name text, 2 the icon and 3 the
        // avatar, as the next constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AvatarRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setAvatarState registers
        // the item in.
        super(bindingComponent, root, 1
            , (com.github.abdularis.civ.AvatarImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
        );
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Must be assigned before invalidateAll() below, because the 0x4 pass in executeBindings() attaches this to the
        // icon.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so 0x4 alone makes executeBindings() redo every
                // view.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings() instead of running it now, so several setters called in a
        // row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 right after construction, means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered ContactItem, is observed; any other id returns false
        // and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((ContactItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUser(ContactItem UserObj, int fieldId) {
        // Only field id 0 marks 0x1 so the name and icon are reread; any other field id returns
        // false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAvatarState(ContactItem AvatarState) {
        // Registers the new item as observed field 0 and stops observing the previous one; passing
        // null only unregisters.
        updateRegistration(0, AvatarState);
        this.mAvatarState = AvatarState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setAvatarListener(ContactClickListener AvatarListener) {
        // The listener is read only at click time, so its 0x2 bit matches no mask in
        // executeBindings() and redraws nothing.
        this.mAvatarListener = AvatarListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under one lock, so a setter running during executeBindings() leaves its bit for a
            // later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatarStateName = null;
        ContactItem avatarState = mAvatarState;
        int iconVisibility = View.VISIBLE;

        // 0x5 covers the item bit 0x1 and the full-pass bit 0x4. After setAvatarState alone, 0x1 &
        // 0x5 = 0x1 and the name and icon are refreshed; after setAvatarListener alone, 0x2 & 0x5
        // = 0 and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean avatarStateIconVisible = false;

                // A null item leaves the name null and the visibility flag false, so the text is
                // set to null and the icon becomes invisible.
                if (avatarState != null) {
                    // read avatarState.name
                    avatarStateName = avatarState.getName();
                    // read avatarState.iconVisible
                    avatarStateIconVisible = avatarState.isPhoneAvailable();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(avatarStateIconVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read avatarState.iconVisible ? View.VISIBLE : View.INVISIBLE
            iconVisibility = ((avatarStateIconVisible) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, avatarStateName);
            this.icon.setVisibility(iconVisibility);
        }
        // Only a full pass attaches the listener; it is the same final object each time, so other
        // passes need not touch it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // avatarState
        ContactItem avatarState = null;
        // avatarListener
        ContactClickListener avatarListener = null;
        // Both fields are read at click time, so the listener gets whatever item is bound then,
        // possibly null; with no listener the click is dropped.
        avatarState = mAvatarState;
        avatarListener = mAvatarListener;

        if (avatarListener != null) {
            avatarListener.onContactClick(avatarState);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the two known variable ids; a value of the wrong type fails its
        // cast with ClassCastException.
        if (com.brivovex.mobile.android.ballpark.BR.avatarState == variableId) {
            setAvatarState((ContactItem) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.avatarListener == variableId) {
            setAvatarListener((ContactClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
