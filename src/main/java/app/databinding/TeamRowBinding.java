/*
 * Binds a RelativeLayout row that shows a LoyaltyProgramItem's program name, team name and team
 * logo, and sends a tap on the whole row to an UnlinkZenroLixListener. setEntry observes the item
 * as local field 0, while setAction only stores the listener; each sets a dirty bit and requests a
 * rebind. executeBindings reads the item only when the entry or full-invalidation bit is set, and
 * attaches the row click listener only on full invalidation.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.ViewBindingAdapters;
import app.loyalty.ui.LoyaltyProgramItem;
import app.loyalty.ui.UnlinkZenroLixListener;

public class TeamRowBinding extends ExtraInfoBinding implements OnClickListener.Listener {
    /**
     * Bits: 0x1 entry set or changed, 0x2 action set, 0x4 full invalidation.
     */
    public long dirtyFlags;

    public final RelativeLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id; all four slots come from binding tags, which the constructor
     * then clears.
     */
    public static final SparseIntArray viewsWithIds = null;
    public final View.OnClickListener clickListener;

    public TeamRowBinding(DataBindingComponent comp, View root) {
        this(comp, root, ViewDataBinding.mapBindings(comp, root, 4, includes, viewsWithIds));
    }

    public TeamRowBinding(DataBindingComponent comp, View root, Object[] bindings) {
        // Arguments go in the superclass parameter order, so slot 3 comes first.
        super(comp, root, 1, (TextView) bindings[3], (AppCompatImageView) bindings[1],
                (TextView) bindings[2]);
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0:
                return onEntryChanged((LoyaltyProgramItem) object, fieldID);
        }
        return false;
    }

    public final boolean onEntryChanged(LoyaltyProgramItem item, int fieldID) {
        switch (fieldID) {
            // 0 stands for a change of the whole entry
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = null;
        int teamId = 0;
        String icon = null;
        String subtitle = null;

        LoyaltyProgramItem item = mEntry;
        // 5 is 0x1|0x4: an action change (0x2) alone leaves the texts and logo untouched, since
        // the click callback reads mAction only when tapped.
        long batch = 5 & flags;
        if (batch != 0) {
            // With no entry, both texts are set to null and the logo loader gets a null URL and
            // team id 0.
            if (item != null) {
                title = item.getProgramName();
                subtitle = item.getTeamName();
                teamId = item.getTeamId();
                icon = item.getTeamLogoUrl();
            }
        }

        // Only full invalidation attaches the row listener, and it stays attached across later
        // passes.
        if ((flags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (batch != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindingAdapters.loadTeamLogo(this.iconView, icon, teamId);
            TextViewBindingAdapter.setText(this.valueText, subtitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // localize variables for this callback
        LoyaltyProgramItem item = mEntry;
        // callbackId is not checked because only callback id 1 is ever created. The current item
        // is passed even if null, and nothing runs without a listener.
        UnlinkZenroLixListener presenter = mAction;
        boolean receives = presenter != null;

        if (receives) {
            presenter.onUnlinkRequested(item);
        }
    }

    @Override
    public void setEntry(LoyaltyProgramItem item) {
        // Swaps the observed entry before storing it, so field-0 notifications from the old item
        // stop and onEntryChanged hears from the new one.
        updateRegistration(0, item);
        mEntry = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setAction(UnlinkZenroLixListener listener) {
        mAction = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails its cast in the setter call.
        if (com.brivovex.mobile.android.ballpark.BR.action == variableId) {
            setAction((UnlinkZenroLixListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.entry == variableId) {
            setEntry((LoyaltyProgramItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
