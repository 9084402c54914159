/*
 * Declares the typed view references and two variables, the details fragment and its data, for a
 * message-detail layout. A concrete subclass implements the setters that store them and schedule
 * rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData;
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsFragment;

public abstract class InboxMessageDetailBinding extends ViewDataBinding {
    public InboxMessageDetailsFragment mFragment;
    public InboxMessageDetailsData mData;
    /**
     * The RelativeLayout passed in, held separately from the _root view that is handed to the
     * superclass.
     */
    public final RelativeLayout root;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView dateView;
    public final TextView senderView;
    public final TextView subjectView;

    public InboxMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, TextView titleView, ImageView iconView, TextView dateView, TextView senderView, TextView subjectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.dateView = dateView;
        this.senderView = senderView;
        this.subjectView = subjectView;
    }

    /**
     * Returns whatever was last stored in mData; it stays null until something assigns it.
     */
    public InboxMessageDetailsData getData() {
        return mData;
    }

    public abstract void setData(InboxMessageDetailsData data);

    /**
     * Returns whatever was last stored in mFragment; it stays null until something assigns it.
     */
    public InboxMessageDetailsFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(InboxMessageDetailsFragment fragment);

}
