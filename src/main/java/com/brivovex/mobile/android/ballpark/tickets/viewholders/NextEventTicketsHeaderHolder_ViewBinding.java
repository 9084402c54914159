/*
 * Looks up the header row's title and button views in a given view and stores them on the holder,
 * then clears them again on unbind. Unbind works only once per binding.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NextEventTicketsHeaderHolder_ViewBinding implements Unbinder {
    private NextEventTicketsHeaderHolder holder;

    public NextEventTicketsHeaderHolder_ViewBinding(NextEventTicketsHeaderHolder holder, View source) {
        this.holder = holder;
        // Both views are required, so a missing id makes the constructor throw. The button is also
        // read as a TextView.
        holder.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
        holder.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
    }

    @Override
    public void unbind() {
        NextEventTicketsHeaderHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.title = null;
        holder.button = null;
    }
}
