// Stands in for com.google.firebase.firestore.SetOptions (firebase-firestore is not served here): how
// set() writes a document; merge() keeps the fields that the written data doesn't name.
package com.google.firebase.firestore;

public final class SetOptions {

    private SetOptions() {
    }

    public static SetOptions merge() {
        return new SetOptions();
    }
}
