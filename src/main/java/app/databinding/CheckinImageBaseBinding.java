/*
 * Holds typed references to the views of a check-in image sheet plus the fragment variable bound
 * into them; the constructor stores the views after base ViewDataBinding setup, and concrete
 * subclasses implement setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.checkin.CheckinImageBottomSheetDialogFragment;

public abstract class CheckinImageBaseBinding extends ViewDataBinding {
    public final TextView detailText;

    public final View dividerView;

    /**
     * Set by a subclass's setFragment and read when bindings are executed; it may be null.
     */
    public CheckinImageBottomSheetDialogFragment mFragment;

    public final TextView subtitleText;

    public final TextView titleText;

    public CheckinImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView detailText, TextView subtitleText, TextView titleText, View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public abstract void setFragment(CheckinImageBottomSheetDialogFragment Fragment);
}
