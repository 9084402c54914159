package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Four text views and no variables, so nothing is bound after inflation.
 */
public abstract class StatsBinding extends ViewDataBinding {
    public final TextView statOne;
    public final TextView statTwo;
    public final TextView statThree;
    public final TextView statFour;

    /**
     * Parameters map in order to statOne..statFour; the subclass decides which slot feeds each
     * one.
     */
    public StatsBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
        super(paramObject, paramView, paramInt);
        this.statOne = paramTextView1;
        this.statTwo = paramTextView2;
        this.statThree = paramTextView3;
        this.statFour = paramTextView4;
    }
}
