/*
 * Base binding for a layout with a title text, an icon and a value text that takes two variables,
 * a UnlinkZenroLixListener action and a LoyaltyProgramItem entry. It only captures the three views
 * and declares both setters abstract, so a concrete subclass supplies how each variable is stored
 * and written to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.loyalty.ui.LoyaltyProgramItem;
import app.loyalty.ui.UnlinkZenroLixListener;

public abstract class ExtraInfoBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.widget.TextView valueText;
    /**
     * Public and non-final so a subclass's setters can assign them; each is null until its setter
     * runs.
     */
    public UnlinkZenroLixListener mAction;
    public LoyaltyProgramItem mEntry;

    public ExtraInfoBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount );
        this.titleText = titleText;
        this.iconView = iconView;
        this.valueText = valueText;
    }
    public abstract void setAction(UnlinkZenroLixListener Action);

    public abstract void setEntry(LoyaltyProgramItem Entry);

}
