// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/** One document of the in-process store. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with the given fields (a Map or an object whose fields are mapped). */
    public Task<Void> set(Object data) {
        firestore.write(collection, id, DocumentMapper.toMap(data));
        return Tasks.forResult(null);
    }

    /** Changes one field; fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        Map<String, Object> current = firestore.documents(collection).get(id);
        if (current == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + collection + "/" + id));
        }
        Map<String, Object> next = new HashMap<>(current);
        next.put(field, value);
        firestore.write(collection, id, next);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(collection, id, null);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collection).get(id)));
    }
}
