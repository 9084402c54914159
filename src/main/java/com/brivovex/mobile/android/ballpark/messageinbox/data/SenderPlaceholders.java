package com.brivovex.mobile.android.ballpark.messageinbox.data;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;

/**
 * The image an inbox row shows for its sender while the sender's own image loads (or when it has none):
 * the league's logo for a message without a named sender (sent by the app), a mail icon for the others.
 */
public final class SenderPlaceholders {

    private SenderPlaceholders() {
    }

    public static int forMessage(Message message) {
        return TextUtils.isEmpty(message.getSenderName()) ? R.drawable.ic_mlb_logo : R.drawable.vector_mail_icon;
    }
}
