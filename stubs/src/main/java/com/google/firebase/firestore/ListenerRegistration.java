// Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

/** Stops a snapshot listener. */
public interface ListenerRegistration {
    void remove();
}
