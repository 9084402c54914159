/*
 * Base binding for a row layout with a title text, a value text, two image views and a
 * LinearLayout container, which takes four variables: an ActionHandler, an EmailItem header, a
 * Presenter detail and an EmailVerificationViewModel state. It only stores the five views; each
 * variable has an abstract setter, so a concrete subclass supplies how values are kept and written
 * to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import email.ActionHandler;
import email.EmailItem;
import email.Presenter;
import app.viewmodel.EmailVerificationViewModel;

public abstract class TicketDetailBinding2 extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    public final android.widget.LinearLayout rowContainer;
    public final androidx.appcompat.widget.AppCompatImageView endIcon;
    /**
     * Public, non-final and null until set, so a subclass's setters can assign them.
     */
    public ActionHandler mAction;
    public EmailItem mHeader;
    public Presenter mDetail;
    public EmailVerificationViewModel mState;

    public TicketDetailBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconView
        , androidx.appcompat.widget.AppCompatTextView valueText
        , android.widget.LinearLayout rowContainer
        , androidx.appcompat.widget.AppCompatImageView endIcon
    ) {
        super(bindingComponent, root, localFieldCount );
        this.titleText = titleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.rowContainer = rowContainer;
        this.endIcon = endIcon;
    }
    public abstract void setHeader(EmailItem Header);

    public abstract void setAction(ActionHandler Action);

    public abstract void setDetail(Presenter Detail);

    public abstract void setState(EmailVerificationViewModel State);

}
