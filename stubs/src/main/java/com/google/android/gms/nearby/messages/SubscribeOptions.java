// Stand-in for com.google.android.gms.nearby.messages.SubscribeOptions (play-services-nearby, which no registry here
// serves): a subscription's strategy, filter and callback.
package com.google.android.gms.nearby.messages;

public final class SubscribeOptions {

    public static final SubscribeOptions DEFAULT = new Builder().build();

    private final Strategy strategy;
    private final MessageFilter filter;
    private final SubscribeCallback callback;

    private SubscribeOptions(Strategy strategy, MessageFilter filter, SubscribeCallback callback) {
        this.strategy = strategy;
        this.filter = filter;
        this.callback = callback;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public MessageFilter getFilter() {
        return filter;
    }

    public SubscribeCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private Strategy strategy = Strategy.DEFAULT;
        /**
         * This default filter holds no namespace/type pair, so it matches no message, unlike
         * Nearby, whose default filter takes all of the app's own message types.
         */
        private MessageFilter filter = new MessageFilter.Builder().build();
        private SubscribeCallback callback;

        public Builder setStrategy(Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setFilter(MessageFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCallback(SubscribeCallback callback) {
            this.callback = callback;
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions(strategy, filter, callback);
        }
    }
}
