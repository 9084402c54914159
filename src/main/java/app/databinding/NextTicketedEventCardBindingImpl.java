/*
 * Binds a NextTicketedEventV1 onto the card views. bindNextTicketedEvent stores the event, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later reads every event field and the
 * nested action, then pushes them through binding adapters. Bit 0x2 marks the full rebind that
 * invalidateAll sets at construction. Both bits fall under one 0x3 mask, so any change rewrites
 * every view at once. mDirtyFlags is guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.ViewBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import com.brivovex.mobile.android.ballpark.R;

public class NextTicketedEventCardBindingImpl extends NextTicketedEventCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the transparency card is registered by id, at slot 11. mapBindings fills root slot 0
     * and slots 1 to 10 from the layout, hence the count of 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bgTransparency, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public NextTicketedEventCardBindingImpl(DataBindingComponent coreComponent, View root) {
        this(coreComponent, root, ViewDataBinding.mapBindings(coreComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public NextTicketedEventCardBindingImpl(DataBindingComponent coreComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: for example bindings[8] becomes actionAvatar
        // and bindings[1] becomes bgCard, so each cast must stay paired with its slot.
        super(coreComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on the ten views that executeBindings writes; bgTransparency is never
        // written there and is not touched.
        this.actionAvatar.setTag(null);
        this.actionText.setTag(null);
        this.bgImage.setTag(null);
        this.bgCard.setTag(null);
        this.description.setTag(null);
        this.startTime.setTag(null);
        this.statusText.setTag(null);
        this.title.setTag(null);
        this.venueName.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void bindNextTicketedEvent(@Nullable com.brivovex.mobile.android.ballpark.ui.home.NextTicketedEventV1 Event) {
        this.mEvent = Event;
        synchronized(this) {
            // ORs in bit 0x1 rather than assigning it, so a pending full rebind (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then schedules executeBindings. Because the pass reads
        // this.mEvent when it runs, several binds before it runs show only the latest event.
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a bind that arrives during the pass sets
        // fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivovex.mobile.android.ballpark.ui.home.NextTicketedEventV1 Event = this.mEvent;
        java.lang.String bgColor = null;
        java.lang.String startTimeLocalText = null;
        java.lang.String title = null;
        java.lang.String image = null;
        java.lang.String logoSvg = null;
        java.lang.String actionIconColor = null;
        java.lang.String actionIcon = null;
        java.lang.String actionTextColor = null;
        java.lang.String actionText = null;
        java.lang.String status = null;
        java.lang.String description = null;
        java.lang.String venueName = null;

        // Either the event bit or the full-rebind bit requires reading the event. With a null
        // event, every local stays null and null values are passed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Event != null) {
                // read Event.bgColor
                bgColor = Event.getBgColor();
                // read Event.logoSvgURL
                logoSvg = Event.getLogoSvgURL();
                // read Event.statusText
                status = Event.getStatusText();
                // read Event.bgImageURL
                image = Event.getBgImageURL();
                // read Event.description
                description = Event.getDescription();
                // read Event.title
                title = Event.getTitle();
                // read Event.action
                com.brivovex.mobile.android.ballpark.ui.home.Action eventAction = Event.getAction();
                // read Event.startTimeLocalText
                startTimeLocalText = Event.getStartTimeLocalText();
                // read Event.venueName
                venueName = Event.getVenueName();


                // Action fields are read only when an action exists; otherwise the action label,
                // icon URL and both colours stay null.
                if (eventAction != null) {
                    // read Event.action.text
                    actionText = eventAction.getText();
                    // read Event.action.iconPngURL
                    actionIcon = eventAction.getIconPngURL();
                    // read Event.action.iconColor
                    actionIconColor = eventAction.getIconColor();
                    // read Event.action.textColor
                    actionTextColor = eventAction.getTextColor();
                }
            }
        }
        // Uses the same mask as above, so every view is rewritten on any change; for example,
        // after invalidateAll alone dirtyFlags is 0x2, and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setImageUrl(this.actionAvatar, logoSvg);
            ViewBindingAdapters.setImageOrText(this.actionAvatar, logoSvg);
            TextViewBindingAdapter.setText(this.startTime, startTimeLocalText);
            TextViewBindingAdapter.setText(this.description, description);
            TextViewBindingAdapter.setText(this.venueName, venueName);
            TextViewBindingAdapter.setText(this.statusText, status);
            TextViewBindingAdapter.setText(this.title, title);
            // The action icon URL and its hex colour go to icon. actionText gets the action label
            // through plain setText, with its colour set from its own hex string.
            ViewBindingAdapters.setImageOrText(this.icon, actionIcon);
            ViewExtensionsKt.setImageTintFromHex(this.icon, actionIconColor);
            ViewExtensionsKt.setTextColorFromHex(this.actionText, actionTextColor);
            this.actionText.setText(actionText);
            ViewBindingAdapters.setImageOrText(this.bgImage, image);
            ViewExtensionsKt.setCardColor(this.bgCard, bgColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the event can be bound only through
        // bindNextTicketedEvent, not through the generic variable setter.
        return false;
    }
}
