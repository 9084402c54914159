/*
 * Holds the single status TextView of an inflated layout; the constructor forwards the base
 * binding arguments and stores that view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusTextBinding extends ViewDataBinding {
    public final TextView statusText;

    public StatusTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }
}
