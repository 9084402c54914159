/*
 * Looks up the title, status image and divider of a transfer row, sets them on a TransferHolder,
 * and clears them again on unbind.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TransferHolder_ViewBinding implements Unbinder {
    private TransferHolder holder;

    public TransferHolder_ViewBinding(TransferHolder holder, View source) {
        this.holder = holder;
        holder.titleText = Utils.findRequiredViewAsType(source, R.id.text, "field 'titleText'", TextView.class);
        holder.statusImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'statusImage'", ImageView.class);
        // The divider is found as a plain View with no cast, and like the others it must exist.
        holder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        TransferHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes any later unbind call throw.
        this.holder = null;

        holder.titleText = null;
        holder.statusImage = null;
        holder.divider = null;
    }
}
