/*
 * Holds final references to four views of one layout, an image icon, two text views and a button,
 * so callers reach them as fields rather than by lookup. It declares no bindable variables or
 * setters, and the localFieldCount it passes up tells ViewDataBinding how many observable slots to
 * reserve.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView statusIcon;
    public final android.widget.TextView titleText;
    public final android.widget.Button actionButton;
    public final android.widget.TextView subtitleText;

    public DialogBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView statusIcon
        , android.widget.TextView titleText
        , android.widget.Button actionButton
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount );
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }
}
