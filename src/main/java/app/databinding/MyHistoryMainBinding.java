package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryMainLayoutViewState;

/**
 * Abstract holder for a history row. A subclass implements setViewState and fills these views from
 * viewState.
 */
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
     * Starts null.
     */
    public MyHistoryMainLayoutViewState viewState;

    /**
     * Views fill the fourteen fields strictly by argument position. Reordering arguments of the
     * same type swaps views with no error.
     */
    public MyHistoryMainBinding(Object component, View root, int index, TextView txtDate,
                                ImageView logo, TextView txtSubtitle, View divider, ConstraintLayout layout,
                                View separator, TextView txtValue, ImageView icon, TextView txtLabel,
                                Space space, ImageView leftIcon, ImageView rightIcon, TextView txtFooter, View footerDivider) {
        super(component, root, index);
        this.dateText = txtDate;
        this.logoImage = logo;
        this.subtitleText = txtSubtitle;
        this.divider = divider;
        this.container = layout;
        this.separator = separator;
        this.valueText = txtValue;
        this.iconImage = icon;
        this.labelText = txtLabel;
        this.spacer = space;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerText = txtFooter;
        this.footerDivider = footerDivider;
    }

    public abstract void setViewState(MyHistoryMainLayoutViewState viewState);
}
