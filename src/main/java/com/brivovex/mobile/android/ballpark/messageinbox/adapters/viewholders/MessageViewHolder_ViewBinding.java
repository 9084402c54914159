/*
 * ButterKnife binding that finds the icon, subject, body and timestamp views of a
 * MessageViewHolder when created, and clears them on unbind.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class MessageViewHolder_ViewBinding implements Unbinder {

    private MessageViewHolder target;

    public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type, so a layout lacking any
        // of the four ids fails when the holder is created, not during bind.
        target.senderIcon = Utils.findRequiredViewAsType(source, R.id.messageSenderIcon, "field 'senderIcon'", ImageView.class);
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.messageSubject, "field 'messageTitle'", TextView.class);
        target.messageSubTitle = Utils.findRequiredViewAsType(source, R.id.messageBody, "field 'messageSubTitle'", TextView.class);
        target.messageTimestamp = Utils.findRequiredViewAsType(source, R.id.messageTimestamp, "field 'messageTimestamp'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageViewHolder target = this.target;
        // Unbinding twice throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.senderIcon = null;
        target.messageTitle = null;
        target.messageSubTitle = null;
        target.messageTimestamp = null;
    }

}
