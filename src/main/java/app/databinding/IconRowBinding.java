/*
 * Abstract binding that holds a close button, an icon and a label from one layout, plus a Team2
 * view model slot; a concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;

public abstract class IconRowBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final AppCompatImageView iconView;
    public final TextView labelView;

    public Team2 viewModel;

    /**
     * Views arrive already found and are stored in argument order; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public IconRowBinding(Object component, View root, int localFieldCount, ImageButton closeButton, AppCompatImageView iconView, TextView labelView) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setViewModel(Team2 viewModel);
}
