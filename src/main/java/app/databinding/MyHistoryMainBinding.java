/*
 * Abstract binding that holds fourteen views of a history row built in a ConstraintLayout, plus a
 * MyHistoryMainLayoutViewState slot. Only field storage lives here; a subclass implements
 * setViewState and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryMainLayoutViewState;

public abstract class MyHistoryMainBinding extends ViewDataBinding {

    public final TextView dateText;
    public final ImageView logoImage;
    public final TextView subtitleText;
    public final View divider;
    public final ConstraintLayout container;
    public final View separator;
    public final TextView valueText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final Space spacer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView footerText;
    public final View footerDivider;

    /**
     * Starts null; this class never assigns it.
     */
    public MyHistoryMainLayoutViewState viewState;

    /**
     * Parameters are stored one to one in declaration order. Same-typed views, such as the five
     * TextViews or the three plain Views, would compile and silently land in the wrong field if a
     * caller passed them out of order.
     */
    public MyHistoryMainBinding(Object component, View root, int localFieldCount, TextView dateText,
                                ImageView logoImage, TextView subtitleText, View divider, ConstraintLayout container,
                                View separator, TextView valueText, ImageView iconImage, TextView labelText,
                                Space spacer, ImageView leftIcon, ImageView rightIcon, TextView footerText, View footerDivider) {
        super(component, root, localFieldCount);
        this.dateText = dateText;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.container = container;
        this.separator = separator;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.spacer = spacer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
    }

    /**
     * Abstract: the subclass decides how new state reaches the views.
     */
    public abstract void setViewState(MyHistoryMainLayoutViewState viewState);
}
