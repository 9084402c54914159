/*
 * Declares the base for a binding over a LinearLayout holding a ProgressBar; it has no bound
 * variables, only the two view references that a concrete subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final ProgressBar progress;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
    }
}
