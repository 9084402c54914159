/*
 * Binds one ticket list row: a TicketListItemData fills six text views from three title and value
 * pairs, a Boolean drives a check box, and two listener objects, a TicketData and a
 * MatchupClickListener, receive clicks. Taps on the row, the check box and a note view go through
 * three OnClickListener objects, each built with this binding and an id that
 * _internalCallbackOnClick switches on, reading the current listener fields at click time. Setters
 * raise dirty bits 0x1 for the item, 0x2 for selected, 0x4 for ticketData and 0x8 for ticketState;
 * invalidateAll sets 0x10, which also attaches the click listeners. Only the item is observed, in
 * slot 0.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.ticket.status.MatchupClickListener;
import app.ticket.status.TicketData;
import com.brivovex.mobile.android.ballpark.R;

public class TicketListItemBinding2 extends TicketListItemBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 9 to 12 hold views with ids but no expressions; slot 0 is the root, 1 the check box
     * and 2 to 8 the seven text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_badge, 9);
        sViewsWithIds.put(R.id.ticket_icon, 10);
        sViewsWithIds.put(R.id.ticket_count, 11);
        sViewsWithIds.put(R.id.ticket_divider, 12);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once in the constructor and reused, so every full invalidation attaches the same
     * objects.
     */
    public final android.view.View.OnClickListener mOnClickListener1;
    public final android.view.View.OnClickListener mOnClickListener2;
    public final android.view.View.OnClickListener mOnClickListener3;

    public TicketListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }

    public TicketListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the slot for the observed ticket item.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[8]
        );
        this.selectBox.setTag(null);
        this.ticketTitle.setTag(null);
        this.ticketSubtitle.setTag(null);
        this.ticketDate.setTag(null);
        this.ticketSeat.setTag(null);
        this.ticketPrice.setTag(null);
        this.ticketStatus.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ticketNote.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener1 = new OnClickListener(this, 1);
        // Field numbers do not match source ids: mOnClickListener2 carries id 3 and
        // mOnClickListener3 carries id 2, so follow the id, not the field name, when wiring views.
        mOnClickListener2 = new OnClickListener(this, 3);
        mOnClickListener3 = new OnClickListener(this, 2);
        // The listeners must exist before this call, because its bit 0x10 makes the first pass
        // attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in masks 0x12, 0x11 and 0x10, so a full invalidation sets the
                // texts, the check state and the click listeners.
                mDirtyFlags = 0x10L;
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
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Read and clear all bits in this object
            dirtyFlags = mDirtyFlags;
            // Taking and clearing together keeps bits raised during this pass for the next one.
            mDirtyFlags = 0;
        }

        boolean ticketSelectedUnboxed = false;
        java.lang.String ticketItemCol3Title = null;
        java.lang.Boolean ticketSelected = this.selected;
        java.lang.String ticketItemCol1Title = null;
        java.lang.String ticketItemCol2Title = null;
        java.lang.String ticketItemCol2Value = null;
        java.lang.String ticketItemCol3Value = null;
        java.lang.String ticketItemCol1Value = null;
        TicketListItemData ticketItem = this.ticketItem;

        // Only bits 0x2 and 0x10 reach the unboxing; safeUnbox turns a null Boolean into false,
        // leaving the box unchecked.
        if ((dirtyFlags & 0x12L) != 0) {

                // read safeUnbox(ticketSelected)
                ticketSelectedUnboxed = ViewDataBinding.safeUnbox(ticketSelected);
        }

        // Bits 0x1 and 0x10 re-read all six column strings; a null item leaves them null, and null
        // is then passed to each text view.
        if ((dirtyFlags & 0x11L) != 0) {
            if (ticketItem != null) {
                // read ticketItem.getCol3Title()
                ticketItemCol3Title = ticketItem.getCol3Title();
                // read ticketItem.getCol1Title()
                ticketItemCol1Title = ticketItem.getCol1Title();
                // read ticketItem.getCol2Title()
                ticketItemCol2Title = ticketItem.getCol2Title();
                // read ticketItem.getCol2Value()
                ticketItemCol2Value = ticketItem.getCol2Value();
                // read ticketItem.getCol3Value()
                ticketItemCol3Value = ticketItem.getCol3Value();
                // read ticketItem.getCol1Value()
                ticketItemCol1Value = ticketItem.getCol1Value();
            }
        }
        // The listeners are set only on a full invalidation because the objects never change; bits
        // 0x4 and 0x8 match no mask here since ticketData and ticketState are read only when a
        // click arrives.
        if ((dirtyFlags & 0x10L) != 0) {
            this.selectBox.setOnClickListener(mOnClickListener3);
            this.rootLayout.setOnClickListener(mOnClickListener1);
            this.ticketNote.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectBox, ticketSelectedUnboxed);
        }
        // col1 title and value go to ticketTitle and ticketSubtitle, col2 to ticketDate and
        // ticketSeat, and col3 to ticketPrice and ticketStatus.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.ticketTitle, ticketItemCol1Title);
            TextViewBindingAdapter.setText(this.ticketSubtitle, ticketItemCol1Value);
            TextViewBindingAdapter.setText(this.ticketDate, ticketItemCol2Title);
            TextViewBindingAdapter.setText(this.ticketSeat, ticketItemCol2Value);
            TextViewBindingAdapter.setText(this.ticketPrice, ticketItemCol3Title);
            TextViewBindingAdapter.setText(this.ticketStatus, ticketItemCol3Value);
        }
    }

    // Dispatches clicks: 1 = row, 2 = select box, 3 = ticket note
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ticketItem
        TicketListItemData ticketItem = this.ticketItem;
        // ticketData
        TicketData ticketData = this.ticketData;
        // ticketState
        MatchupClickListener ticketState = this.ticketState;
        // ticketData != null
        boolean ticketDataJavaLangObjectNull = false;
        // ticketState != null
        boolean ticketStateJavaLangObjectNull = false;



        // Each case checks its listener for null, so a tap before setTicketData or setTicketState
        // does nothing; for example a tap on ticketNote arrives as id 3 and calls
        // ticketState.onClick with the current item.
        switch(sourceId) {
            case 2: {
                // ticketData != null
                ticketDataJavaLangObjectNull = (ticketData) != (null);
                if (ticketDataJavaLangObjectNull) {
                    // Only the item is passed; the check box state is not.
                    ticketData.onTicketSelected(ticketItem);
                }
                break;
            }
            case 3: {
                // ticketState != null
                ticketStateJavaLangObjectNull = (ticketState) != (null);
                if (ticketStateJavaLangObjectNull) {
                    ticketState.onClick(ticketItem);
                }
                break;
            }
            case 1: {
                // ticketData != null
                ticketDataJavaLangObjectNull = (ticketData) != (null);
                if (ticketDataJavaLangObjectNull) {
                    // The row tap passes the check box view along with the item.
                    ticketData.onTicketClicked(selectBox, ticketItem);
                }
                break;
            }
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ticket item registered by setTicketItem.
                return onTicketItemChanged((TicketListItemData) object, fieldId);
        }
        return false;
    }

    public final boolean onTicketItemChanged(TicketListItemData TicketItem, int fieldId) {
        // Only a whole-object change, fieldId 0, marks the row dirty; any other property id
        // returns false, so single-property notifications from the item do not refresh the texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTicketItem(TicketListItemData TicketItem) {
        // Observes the new item so its whole-object changes reach onTicketItemChanged.
        updateRegistration(0, TicketItem);
        this.ticketItem = TicketItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setTicketState(MatchupClickListener ticketState) {
        // Raises 0x8, which no mask in executeBindings tests, so the new listener takes effect at
        // the next tap without any view work.
        this.ticketState = ticketState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setTicketData(TicketData ticketData) {
        // Raises 0x4, which likewise matches no mask; the listener is only read in
        // _internalCallbackOnClick.
        this.ticketData = ticketData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setSelected(java.lang.Boolean selected) {
        // 0x2 is matched only by mask 0x12, so just the check box updates.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Four variable ids are accepted; any other returns false and changes nothing.
        boolean variableSet = true;
        if (com.brivovex.mobile.android.ballpark.BR.ticketItem == variableId) {
            setTicketItem((TicketListItemData) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketState == variableId) {
            setTicketState((MatchupClickListener) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.ticketData == variableId) {
            setTicketData((TicketData) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
