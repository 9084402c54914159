/*
 * Abstract binding holding seven views of a message layout and two variables, a
 * ConfidenceUIViewModel and a MessagingActivity. The setters are abstract. The getters return
 * mViewModel and mActivity directly, so they read null until something assigns those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.data.messagemanager.ConfidenceUIViewModel;
import com.brivovex.mobile.android.ballpark.ui.messaging.MessagingActivity;

public abstract class MessagingConfidenceBinding extends ViewDataBinding {
    public final Button actionButton;
    public final View separator;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView footerText;
    public ConfidenceUIViewModel mViewModel;
    public MessagingActivity mActivity;

    /**
     * The binding component, root and local field count go to ViewDataBinding first; the seven
     * view references are then kept in the order given.
     */
    public MessagingConfidenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button actionButton, View separator, ImageView icon, TextView titleText,
                                      TextView subtitleText, TextView bodyText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.separator = separator;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(ConfidenceUIViewModel viewModel);

    public ConfidenceUIViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setActivity(MessagingActivity activity);

    public MessagingActivity getActivity() {
        return mActivity;
    }
}
