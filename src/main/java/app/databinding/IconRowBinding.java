package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;

/**
 * Abstract holder for a row with a close button, an icon and a label. A subclass binds Team2
 * through setViewModel.
 */
public abstract class IconRowBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final AppCompatImageView iconView;
    public final TextView labelView;

    public Team2 viewModel;

    /**
     * Arguments fill the fields in declared order.
     */
    public IconRowBinding(Object component, View root, int index, ImageButton button, AppCompatImageView imageView, TextView txtLabel) {
        super(component, root, index);
        this.closeButton = button;
        this.iconView = imageView;
        this.labelView = txtLabel;
    }

    public abstract void setViewModel(Team2 viewModel);
}
