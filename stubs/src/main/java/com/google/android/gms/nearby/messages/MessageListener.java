// Stand-in for com.google.android.gms.nearby.messages.MessageListener (play-services-nearby, which no registry here
// serves): told of each message found or lost.
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {

    public void onFound(Message message) {
    }

    public void onLost(Message message) {
    }
}
