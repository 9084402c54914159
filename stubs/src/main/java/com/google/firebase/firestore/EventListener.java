// Stand-in for com.google.firebase.firestore.EventListener (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

/** Receives snapshots, or the error that stopped them. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
