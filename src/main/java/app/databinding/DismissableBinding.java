package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public abstract class DismissableBinding extends ViewDataBinding
{
    public final ImageButton dismissButton;
    public final TextView messageView;

    public DismissableBinding(final Object userBindingComponent, final View root, final int localFieldCount, final ImageButton dismissButton, final TextView messageView)
    {
        super(userBindingComponent, root, localFieldCount);
        this.dismissButton = dismissButton;
        this.messageView = messageView;
    }

    public static DismissableBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean attachToContainer)
    {
        return inflateWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DismissableBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup container, final boolean attachToContainer, final Object userBindingComponent)
    {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // DismissableBinding. attachToContainer decides whether the inflated root is added to
        // container.
        return (DismissableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_history_team_filter_header_fragment, container, attachToContainer, userBindingComponent);
    }
}
