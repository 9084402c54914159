/*
 * Abstract binding holder for a row layout with an action button, an icon and two text views. It
 * only keeps the four view references as final fields; subclasses supply the flag handling and the
 * view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding
{
    public final Button actionButton;
    public final AppCompatImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The views arrive with title before subtitle, which is not the order of the field
     * declarations.
     */
    public ActionRowBinding(final Object userBindingComponent, final View root, final int localFieldCount, final Button actionButton, final AppCompatImageView iconView, final TextView titleView, final TextView subtitleView)
    {
        super(userBindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
