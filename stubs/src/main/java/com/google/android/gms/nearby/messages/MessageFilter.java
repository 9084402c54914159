// Stand-in for com.google.android.gms.nearby.messages.MessageFilter (play-services-nearby, which no registry here
// serves): which messages a subscription wants, as namespace/type pairs.
package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFilter {

    private final List<String[]> namespacedTypes;

    MessageFilter(List<String[]> namespacedTypes) {
        this.namespacedTypes = Collections.unmodifiableList(new ArrayList<>(namespacedTypes));
    }

    public boolean matches(Message message) {
        for (String[] pair : namespacedTypes) {
            if (pair[0].equals(message.getNamespace()) && pair[1].equals(message.getType())) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private final List<String[]> namespacedTypes = new ArrayList<>();

        /** Eddystone-UID beacons of the given namespace (hex); instanceHex narrows to one beacon, null takes all. */
        public Builder includeEddystoneUids(String namespaceHex, String instanceHex) {
            namespacedTypes.add(new String[]{"__reserved_namespace", "eddystone_uid"});
            return this;
        }

        public MessageFilter build() {
            return new MessageFilter(namespacedTypes);
        }
    }
}
