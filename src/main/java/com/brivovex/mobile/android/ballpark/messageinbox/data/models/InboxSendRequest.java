package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import com.brivovex.mobile.android.ballpark.beacon.promo.data.models.MessageInboxPayload;

public class InboxSendRequest {

    String sentAt;
    String name;
    String onBehalfOf;
    String messageType;
    String sendTo;
    String senderRequestId;
    String subject;
    String senderImage;
    String body;
    Attachment attachment;
    Action action;

    public String getSentAt() {
        return sentAt;
    }

    public String getName() {
        return name;
    }

    public String getOnBehalfOf() {
        return onBehalfOf;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getSendTo() {
        return sendTo;
    }

    public String getSenderRequestId() {
        return senderRequestId;
    }

    public String getSubject() {
        return subject;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public String getBody() {
        return body;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public Action getAction() {
        return action;
    }

    private InboxSendRequest() {
        // No implementation required
    }

    private InboxSendRequest(Builder builder) {
        this();
        this.sentAt = builder.sentAt;
        this.name = builder.name;
        this.onBehalfOf = builder.onBehalfOf;
        this.messageType = builder.messageType;
        this.sendTo = builder.sendTo;
        this.senderRequestId = builder.senderRequestId;
        this.subject = builder.subject;
        this.senderImage = builder.senderImage;
        this.body = builder.body;
        this.attachment = builder.attachment;
        this.action = builder.action;
    }

    public static class Builder {
        String sentAt;
        String name;
        String onBehalfOf;
        String messageType;
        String sendTo;
        String senderRequestId;
        String subject;
        String senderImage;
        String body;
        Attachment attachment;
        Action action;

        public Builder() {
            // No implementation required
        }

        public Builder setSentAt(String sentAt) {
            this.sentAt = sentAt;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOnBehalfOf(String onBehalfOf) {
            this.onBehalfOf = onBehalfOf;
            return this;
        }

        public Builder setMessageType(String messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder setSendTo(String sendTo) {
            this.sendTo = sendTo;
            return this;
        }

        public Builder setSenderRequestId(String senderRequestId) {
            this.senderRequestId = senderRequestId;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setSenderImage(String senderImage) {
            this.senderImage = senderImage;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setAttachment(Attachment attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder fromMessageInboxPayload(MessageInboxPayload payload) {
            sentAt = payload.getSentAt();
            name = payload.getName();
            messageType = payload.getMessageType();
            sendTo = payload.getSendTo();
            senderRequestId = payload.getSenderRequestId();
            subject = payload.getSubject();
            senderImage = payload.getSenderImage();
            body = payload.getBody();
            action = payload.getAction();
            attachment = payload.getAttachment();
            return this;
        }

        public InboxSendRequest build() {
            return new InboxSendRequest(this);
        }

    }

}
