// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.UUID;

/** A collection of the in-process store. */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, new ArrayList<>(), null, Direction.ASCENDING, 0);
    }

    public String getId() {
        return collection;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collection, id);
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", ""));
    }
}
