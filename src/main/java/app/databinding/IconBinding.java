package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ballpark.media.Team2;

/**
 * Two icons and a label driven by one Team2 model.
 */
public abstract class IconBinding extends ViewDataBinding {
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final TextView iconLabel;
    public Team2 iconModel;

    public IconBinding(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.iconLeft = paramAppCompatImageView1;
        this.iconRight = paramAppCompatImageView2;
        this.iconLabel = paramTextView;
    }

    public abstract void setIconModel(Team2 paramTeam2);

    /**
     * Returns the stored field as is. It is null until a model has been assigned.
     */
    public Team2 getIconModel() {
        return iconModel;
    }
}
