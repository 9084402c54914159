/*
 * Abstract base for a ticket row binding that stores a checkbox and the row's text, badge, icon
 * and divider views, and carries four variables whose setters a subclass implements. Rows come
 * from the static inflate methods: the three-argument form supplies the default component and
 * hands off to the deprecated four-argument form, which inflates a fixed row layout against the
 * given parent and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ticket.status.MatchupClickListener;
import app.ticket.status.TicketData;

import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData;
import com.brivovex.mobile.android.ballpark.R;

public abstract class TicketListItemBinding extends ViewDataBinding {
    public final CheckBox selectBox;
    public final TextView ticketTitle;
    public final TextView ticketSubtitle;
    public final TextView ticketDate;
    public final TextView ticketSeat;
    public final TextView ticketPrice;
    public final TextView ticketStatus;
    public final FrameLayout ticketBadge;
    public final ImageView ticketIcon;
    public final TextView ticketCount;
    public final View ticketDivider;
    public final TextView ticketNote;
    /**
     * The four variable fields are public and not final. Nothing in this class assigns them, so
     * each is null until a setter implementation or other code writes it.
     */
    public TicketListItemData ticketItem;
    public MatchupClickListener ticketState;
    public TicketData ticketData;
    /**
     * Because it is boxed, it has three states: true, false and null.
     */
    public Boolean selected;

    public TicketListItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox selectBox, TextView ticketTitle, TextView ticketSubtitle, TextView ticketDate, TextView ticketSeat, TextView ticketPrice, TextView ticketStatus, FrameLayout ticketBadge, ImageView ticketIcon, TextView ticketCount, View ticketDivider, TextView ticketNote) {
        super(bindingComponent, root, localFieldCount);
        this.selectBox = selectBox;
        this.ticketTitle = ticketTitle;
        this.ticketSubtitle = ticketSubtitle;
        this.ticketDate = ticketDate;
        this.ticketSeat = ticketSeat;
        this.ticketPrice = ticketPrice;
        this.ticketStatus = ticketStatus;
        this.ticketBadge = ticketBadge;
        this.ticketIcon = ticketIcon;
        this.ticketCount = ticketCount;
        this.ticketDivider = ticketDivider;
        this.ticketNote = ticketNote;
    }

    public abstract void setTicketItem(TicketListItemData ticketItem);

    public abstract void setTicketState(MatchupClickListener ticketState);

    public abstract void setTicketData(TicketData ticketData);

    public abstract void setSelected(Boolean selected);

    /**
     * Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument. The parent and attach flag pass through
     * unchanged.
     */
    public static TicketListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TicketListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout params for the row. attachToRoot true also adds the row to root at
        // once, while false leaves adding it to the caller. If the layout's binding is another
        // class, the cast throws ClassCastException.
        return (TicketListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_line_item, root, attachToRoot, component);
    }
}
