/*
 * Assigns the empty-state holder's add-event button by id and nulls it on unbind.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class JournalEmptyStateHolder_ViewBinding implements Unbinder {

    private JournalEmptyStateHolder viewHolder;

    public JournalEmptyStateHolder_ViewBinding(JournalEmptyStateHolder target, View source) {
        this.viewHolder = target;

        // Fails with a message naming addEvent if the id is missing or the view is not a Button.
        target.addEvent = Utils.findRequiredViewAsType(source, R.id.add_event_button, "field 'addEvent'", Button.class);
    }

    @Override
    public void unbind() {
        JournalEmptyStateHolder target = this.viewHolder;
        // A second unbind throws since viewHolder is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.viewHolder = null;
        target.addEvent = null;
    }
}
