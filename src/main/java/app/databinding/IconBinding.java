/*
 * Abstract base holding two image views and a label plus a Team2 model, with an abstract setter
 * and a plain getter. The constructor only forwards to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;

public abstract class IconBinding extends ViewDataBinding {
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final TextView iconLabel;
    public Team2 iconModel;

    public IconBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconLeft, AppCompatImageView iconRight, TextView iconLabel) {
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconLabel = iconLabel;
    }

    public abstract void setIconModel(Team2 iconModel);

    public Team2 getIconModel() {
        // Returns the field as it is, which is null until something assigns it.
        return iconModel;
    }
}
