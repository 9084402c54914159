/*
 * RecyclerView holder for one inbox message row. The views are bound once by ButterKnife, and bind
 * fills them for each message. Read state picks the text styles, an empty body hides its line, and
 * the sender image loads with Glide over a placeholder. Subject and body come through
 * getSubjectText and getBodyText.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.adapters.viewholders;

import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.messageinbox.data.SenderPlaceholders;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.bumptech.glide.Glide;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = MessageViewHolder.class.getSimpleName();

    @BindView(R.id.messageSenderIcon)
    ImageView senderIcon;

    @BindView(R.id.messageSubject)
    TextView messageTitle;

    @BindView(R.id.messageBody)
    TextView messageSubTitle;

    @BindView(R.id.messageTimestamp)
    TextView messageTimestamp;

    public MessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null message is only logged, so the views keep whatever the holder showed for its previous
     * row; the click listener argument is not used.
     */
    public void bind(Message message, View.OnClickListener onclickListener) {
        if (message == null) {
            Logger.warn(TAG, "Message is null!");
        } else {
            messageTitle.setText(getSubjectText(message));
            if (message.isRead()) {
                TextViewCompat.setTextAppearance(messageTitle, R.style.InBoxReadMessageSubjectTextStyle);
            } else {
                TextViewCompat.setTextAppearance(messageTitle, R.style.InBoxUnReadMessageSubjectTextStyle);
            }
            // An empty or null body hides the line so no blank space is left in the row.
            if (!TextUtils.isEmpty(getBodyText(message))) {
                messageSubTitle.setText(getBodyText(message));
                messageSubTitle.setVisibility(View.VISIBLE);
            } else {
                messageSubTitle.setVisibility(View.GONE);
            }
            // With no display date, the timestamp is cleared so no earlier row's text shows here.
            if (message.getReceivedDateDisplay() != null) {
                messageTimestamp.setText(message.getReceivedDateDisplay());
                // Styles are set only when a date exists; a cleared timestamp keeps the last style
                // applied.
                if (!message.isRead()) {
                    TextViewCompat.setTextAppearance(messageTimestamp, R.style.InBoxUnReadTimestampTextStyle);
                } else {
                    TextViewCompat.setTextAppearance(messageTimestamp, R.style.InBoxReadTimestampTextStyle);
                }
            } else {
                messageTimestamp.setText(null);
            }
            // A Glide failure, such as one thrown by Glide.with, is logged so binding a row never
            // throws because of the icon.
            try {
                Glide.with(itemView.getContext())
                        .load(message.getSenderImage())
                        .placeholder(SenderPlaceholders.forMessage(message))
                        .into(senderIcon);
            } catch (Exception e) {
                Logger.error(TAG, "unable to load sender icon", e);
            }
        }
    }

    /**
     * Package-private hooks that give bind its subject and body; getBodyText is called twice per
     * bind.
     */
    String getSubjectText(Message message) {
        return message.getSubject();
    }

    String getBodyText(Message message) {
        return message.getBody();
    }
}
