// Stand-in for com.google.android.gms.nearby.messages.Message (play-services-nearby, which no registry here serves):
// a message (a beacon's attachment) with its namespace, type and content.
package com.google.android.gms.nearby.messages;

public class Message {

    private final byte[] content;
    private final String namespace;
    private final String type;

    public Message(byte[] content, String namespace, String type) {
        this.content = content;
        this.namespace = namespace;
        this.type = type;
    }

    public byte[] getContent() {
        return content;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }
}
