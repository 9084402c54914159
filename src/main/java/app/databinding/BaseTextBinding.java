/*
 * Abstract data-binding base that holds a single label TextView for its subclasses and declares no
 * bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    public final TextView label;

    public BaseTextBinding(Object bindingComponent, View view, int localFieldCount, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.label = label;
    }
}
