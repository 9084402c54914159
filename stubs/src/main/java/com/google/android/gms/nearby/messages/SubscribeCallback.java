// Stand-in for com.google.android.gms.nearby.messages.SubscribeCallback (play-services-nearby, which no registry here
// serves): told when a subscription expires.
package com.google.android.gms.nearby.messages;

public abstract class SubscribeCallback {

    public void onExpired() {
    }
}
