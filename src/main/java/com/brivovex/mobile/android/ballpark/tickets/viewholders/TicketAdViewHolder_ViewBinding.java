/*
 * Attaches the ad container and close button from the row view to a TicketAdViewHolder and
 * detaches them on unbind. Unbind throws if called twice.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TicketAdViewHolder_ViewBinding implements Unbinder {
    private TicketAdViewHolder holder;

    public TicketAdViewHolder_ViewBinding(TicketAdViewHolder holder, View source) {
        this.holder = holder;
        // ButterKnife.bind in the holder's constructor runs this before the holder reads
        // adContainer and closeButton. Both views are required.
        holder.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
        holder.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketAdViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.adContainer = null;
        holder.closeButton = null;
    }
}
