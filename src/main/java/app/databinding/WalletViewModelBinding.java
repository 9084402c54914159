/*
 * Holds a title TextView and two binding variables, an ActionHandler and a TicketsViewModel, whose
 * setters concrete subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.TicketsViewModel;
import app.wallet.ActionHandler;

public abstract class WalletViewModelBinding extends ViewDataBinding {
    public final TextView titleText;

    /**
     * Stored by subclass implementations of the two abstract setters; nothing in this class reads
     * either field.
     */
    public ActionHandler mTicketViewModel;

    public TicketsViewModel mWalletState;

    public WalletViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setTicketViewModel(ActionHandler TicketViewModel);

    public abstract void setWalletViewModel(TicketsViewModel WalletViewModel);
}
