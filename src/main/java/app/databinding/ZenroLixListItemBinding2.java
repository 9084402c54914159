/*
 * Shows one account row from a ZenroLixListItemData. bindItem() sets bit 1, as does an
 * all-properties change on the item, and invalidateAll() sets bit 2. executeBindings() rewrites
 * every text and both visibilities whenever either bit is set, since all the views share mask 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.profile.zenrolix.ZenroLixListItemData;

/**
 * Binds a ZenroLixListItemData. The item is observed in slot 0, so a change to one of its
 * fields also marks the binding dirty.
 */
public class ZenroLixListItemBinding2 extends ZenroLixListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public ZenroLixListItemBinding2(DataBindingComponent bindingComponent, View view) {
        // Eight slots. layoutStatus and chevron are found by id into slots 6 and 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    public ZenroLixListItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[5], (TextView) bindings[3], (View) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[7]);
        this.nameText.setTag(null);
        this.divider.setTag(null);
        this.balanceText.setTag(null);
        // The root RelativeLayout in slot 0 is not passed to the super call, so it is kept here.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0 is registered, so any other id returns false and causes no rebind.
        return onDataFieldChanged((ZenroLixListItemData) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        String email;
        String teamName;
        String venueName;
        boolean itemFirstAccountForTeam;
        long dirtyFlags;
        String itemZenroLixNumber;
        String itemTeamName;
        String itemVenueName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read after the flags are cleared, so this pass uses the item that was current at that
        // moment.
        ZenroLixListItemData zenroLixListItemData = this.mItem;
        // This default VISIBLE survives only when neither bit is set, and in that case the views
        // are not written at all.
        int firstAccountViewsVisibility = View.VISIBLE;
        long dirtyFlagsItem = dirtyFlags & 3;
        String itemEmailOrNumber = null;
        if (dirtyFlagsItem != 0) {
            if (zenroLixListItemData != null) {
                itemTeamName = zenroLixListItemData.getTeamName();
                itemVenueName = zenroLixListItemData.getVenueName();
                // Five getters run for a non-null item, and the email is held for now in
                // itemEmailOrNumber.
                String zenroLixNumber = zenroLixListItemData.getZenroLixNumber();
                boolean isFirstAccountForTeam = zenroLixListItemData.isFirstAccountForTeam();
                itemEmailOrNumber = zenroLixListItemData.getEmailAddress();
                itemZenroLixNumber = zenroLixNumber;
                itemFirstAccountForTeam = isFirstAccountForTeam;
            } else {
                itemZenroLixNumber = null;
                itemTeamName = null;
                itemVenueName = null;
                // With a null item every text is cleared, and itemFirstAccountForTeam stays false,
                // so the divider and status text become GONE.
                itemFirstAccountForTeam = false;
            }
            if (dirtyFlagsItem != 0) {
                dirtyFlags |= itemFirstAccountForTeam ? 8L : 4L;
            }
            // The divider and status text show only for the first account of a team.
            int firstAccountVisibility = itemFirstAccountForTeam ? View.VISIBLE : View.GONE;
            // The locals swap here: itemEmailOrNumber now takes the ZenroLix number for nameText,
            // and the email moves to email for balanceText.
            String itemEmail = itemEmailOrNumber;
            itemEmailOrNumber = itemZenroLixNumber;
            email = itemEmail;
            int statusVisibility = firstAccountVisibility;
            venueName = itemVenueName;
            teamName = itemTeamName;
            firstAccountViewsVisibility = statusVisibility;
        } else {
            email = null;
            teamName = null;
            venueName = null;
        }
        // Example: bindItem() with an item whose isFirstAccountForTeam() is false gives flags 1,
        // and 1 & 3 is nonzero. nameText then shows the number, balanceText the email and dateText
        // the venue. divider and statusText go GONE, though statusText still receives the team
        // name.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemEmailOrNumber);
            this.divider.setVisibility(firstAccountViewsVisibility);
            TextViewBindingAdapter.setText(this.balanceText, email);
            TextViewBindingAdapter.setText(this.statusText, teamName);
            this.statusText.setVisibility(firstAccountViewsVisibility);
            TextViewBindingAdapter.setText(this.dateText, venueName);
        }
    }

    @Override
    public void bindItem(ZenroLixListItemData zenroLixListItemData) {
        // The old item's listener is removed and the new item observed before the field changes;
        // passing null only unregisters.
        updateRegistration(0, zenroLixListItemData);
        this.mItem = zenroLixListItemData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Announces property id 2 for this binding, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onDataFieldChanged(ZenroLixListItemData zenroLixListItemData, int fieldId) {
        // Only fieldId 0, the all-properties id, counts. A change announced under a specific
        // property id is ignored and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views without binding tags. This binding does nothing else with the chevron or
        // layoutStatus.
        sparseIntArray.put(R.id.layoutStatus, 6);
        sparseIntArray.put(R.id.chevron, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
