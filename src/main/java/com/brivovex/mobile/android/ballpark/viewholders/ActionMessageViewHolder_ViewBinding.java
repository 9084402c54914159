/*
 * Looks up the holder's two text views by id and assigns them to its fields, then clears them on
 * unbind so the holder stops referencing the row's views.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class ActionMessageViewHolder_ViewBinding implements Unbinder {
    private ActionMessageViewHolder target;

    public ActionMessageViewHolder_ViewBinding(ActionMessageViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the layout lacks the id
        // or the view found is not a TextView.
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.actionTitleView = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'actionTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        ActionMessageViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageView = null;
        target.actionTitleView = null;
    }
}
