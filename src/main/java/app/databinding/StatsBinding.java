/*
 * Abstract base holding four TextViews as final fields, with no variables. StatsBindingImpl looks
 * them up and passes them through the constructor, which forwards the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {
    public final TextView statOne;
    public final TextView statTwo;
    public final TextView statThree;
    public final TextView statFour;

    public StatsBinding(Object bindingComponent, View root, int localFieldCount, TextView statOne, TextView statTwo, TextView statThree, TextView statFour) {
        super(bindingComponent, root, localFieldCount);
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
    }
}
