/*
 * Abstract data-binding base that only carries the icon and label views of an image-and-text
 * layout; it declares no bound variables, so subclasses supply any binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTextBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView label;

    public BaseImageTextBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView icon, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
