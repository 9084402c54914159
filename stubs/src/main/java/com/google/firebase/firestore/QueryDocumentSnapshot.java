// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

import java.util.Map;

/** A document of a query result; it always exists. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }

    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }

    @Override
    public <T> T toObject(Class<T> valueType) {
        return super.toObject(valueType);
    }
}
