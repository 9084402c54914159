// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

import java.util.Map;

/** A document as it was when read: its id and fields; toObject maps the fields onto a class. */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The document's fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : DocumentMapper.toObject(data, valueType);
    }
}
