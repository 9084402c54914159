/*
 * Abstract binding that holds a LinkAccountListener and the views of a link-account card: a logo,
 * title and message texts, a content layout, a link button and a divider. Subclasses implement
 * setListener, and the constructor only records the resolved views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.today.LinkAccountListener;

public abstract class LinkAccountBinding extends ViewDataBinding {
    /**
     * Public and null until a subclass stores one through setListener.
     */
    public LinkAccountListener listener;
    public final AppCompatImageView logoImage;
    public final TextView titleText;
    public final TextView messageText;
    public final ConstraintLayout contentLayout;
    public final Button linkButton;
    public final View dividerView;

    public LinkAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView logoImage, TextView titleText, TextView messageText,
        ConstraintLayout contentLayout, Button linkButton, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.linkButton = linkButton;
        this.dividerView = dividerView;
    }
    public abstract void setListener(LinkAccountListener listener);
}
