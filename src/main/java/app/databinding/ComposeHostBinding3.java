/*
 * Exposes the Compose host view and the constraint layout root of an inflated layout, with static
 * inflate helpers that go through the default data binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public abstract class ComposeHostBinding3 extends ViewDataBinding {
    public final ComposeView composeView;

    public final ConstraintLayout rootLayout;

    public ComposeHostBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }

    public static ComposeHostBinding3 inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeHostBinding3 inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.skinny_profile_edit_fragment with no parent and attachToParent false,
        // then casts the result to this type; the caller must add the root view to a hierarchy
        // itself.
        return (ComposeHostBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.skinny_profile_edit_fragment, null, false, bindingComponent);
    }
}
