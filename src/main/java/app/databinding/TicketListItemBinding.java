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

/**
 * List row for one ticket with four variables, each set through its own abstract setter.
 */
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
    public TicketListItemData ticketItem;
    public MatchupClickListener ticketState;
    public TicketData ticketData;
    /**
     * Boxed, so it can hold null as well as true or false. Code reading it must handle the null
     * case.
     */
    public Boolean selected;

    public TicketListItemBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, FrameLayout paramFrameLayout, ImageView paramImageView, TextView paramTextView7, View paramView2, TextView paramTextView8) {
        super(paramObject, paramView, paramInt);
        this.selectBox = paramCheckBox;
        this.ticketTitle = paramTextView1;
        this.ticketSubtitle = paramTextView2;
        this.ticketDate = paramTextView3;
        this.ticketSeat = paramTextView4;
        this.ticketPrice = paramTextView5;
        this.ticketStatus = paramTextView6;
        this.ticketBadge = paramFrameLayout;
        this.ticketIcon = paramImageView;
        this.ticketCount = paramTextView7;
        this.ticketDivider = paramView2;
        this.ticketNote = paramTextView8;
    }

    public abstract void setTicketItem(TicketListItemData paramTicketListItemData);

    public abstract void setTicketState(MatchupClickListener paramTicketClickListener);

    public abstract void setTicketData(TicketData paramTicketData);

    public abstract void setSelected(Boolean paramBoolean);

    /**
     * Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument. The parent and attach flag pass through
     * unchanged.
     */
    public static TicketListItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TicketListItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (TicketListItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.view_ticket_line_item, paramViewGroup, paramBoolean, paramObject);
    }
}
