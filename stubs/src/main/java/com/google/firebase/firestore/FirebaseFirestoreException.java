// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

/** A failed Firestore operation. */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
