/*
 * Serializable message destined for Message Inbox, assembled through the nested Builder. Each
 * Builder setter stores one value and returns the builder for chaining. build passes the builder
 * to the private constructor, which copies every field, and the payload itself exposes getters
 * only. Serializing a payload requires any non-null Attachment and Action to be serializable as
 * well.
 */
package com.brivovex.mobile.android.ballpark.beacon.promo.data.models;

import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Action;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Attachment;

import java.io.Serializable;

/**
 * Represents a payload to save incoming messages into Message Inbox
 */
public class MessageInboxPayload implements Serializable{

    /**
     * Package-private with no setters, so code outside this package can only supply values through
     * the Builder.
     */
    String sentAt;
    String name;
    String messageType;
    String sendTo;
    String senderRequestId;
    String subject;
    String senderImage;
    String body;
    Attachment attachment;
    Action action;

    public String getSentAt(){
        return sentAt;
    }

    public String getName(){
        return name;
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

    /**
     * Reachable only through Builder.build. It copies references, so the payload shares its
     * Attachment and Action objects with the builder.
     */
    private MessageInboxPayload(Builder builder){
        this.sentAt = builder.sentAt;
        this.name = builder.name;
        this.messageType = builder.messageType;
        this.sendTo = builder.sendTo;
        this.senderRequestId = builder.senderRequestId;
        this.subject = builder.subject;
        this.senderImage = builder.senderImage;
        this.body = builder.body;
        this.attachment = builder.attachment;
        this.action = builder.action;
    }

    /**
     * Any field never set stays null in the built payload; no setter validates its argument.
     */
    public static class Builder {
        String sentAt;
        String name;
        String messageType;
        String sendTo;
        String senderRequestId;
        String subject;
        String senderImage;
        String body;
        Attachment attachment;
        Action action;

        public Builder setSentAt(String sentAt){
            this.sentAt = sentAt;
            return this;
        }

        public Builder setName(String name){
            this.name = name;
            return this;
        }

        public Builder setMessageType(String messageType){
            this.messageType = messageType;
            return this;
        }

        public Builder setSendTo(String sendTo){
            this.sendTo = sendTo;
            return this;
        }

        public Builder setSenderRequestId(String senderRequestId){
            this.senderRequestId = senderRequestId;
            return this;
        }

        public Builder setSubject(String subject){
            this.subject = subject;
            return this;
        }

        public Builder setSenderImage(String senderImage) {
            this.senderImage = senderImage;
            return this;
        }

        public Builder setBody(String body){
            this.body = body;
            return this;
        }

        public Builder setAttachment(Attachment attachment){
            this.attachment = attachment;
            return this;
        }

        public Builder setAction(Action action){
            this.action = action;
            return this;
        }

        /**
         * Each call creates a new payload from the builder's current state. Later setter calls on
         * the same builder do not alter payloads already built.
         */
        public MessageInboxPayload build(){
            return new MessageInboxPayload(this);
        }
    }
}
