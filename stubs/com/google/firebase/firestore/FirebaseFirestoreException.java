// Stands in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore is not
// served here): why a read or write failed.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Takes no error code here, unlike Firestore's exception, which requires one.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
