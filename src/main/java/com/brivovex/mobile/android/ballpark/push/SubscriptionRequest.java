package com.brivovex.mobile.android.ballpark.push;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A change of the device's channel subscriptions at the push service: the channels to subscribe to and those to
 * leave (see SubscriptionRequestFactory for the channel names).
 */
public class SubscriptionRequest {

    private final List<String> subscribe = new ArrayList<>();
    private final List<String> unsubscribe = new ArrayList<>();

    void addSubscribe(String channel) {
        if (!subscribe.contains(channel)) {
            subscribe.add(channel);
        }
        unsubscribe.remove(channel);
    }

    void addUnsubscribe(String channel) {
        if (!unsubscribe.contains(channel)) {
            unsubscribe.add(channel);
        }
        subscribe.remove(channel);
    }

    public List<String> getSubscribe() {
        return Collections.unmodifiableList(subscribe);
    }

    public List<String> getUnsubscribe() {
        return Collections.unmodifiableList(unsubscribe);
    }
}
