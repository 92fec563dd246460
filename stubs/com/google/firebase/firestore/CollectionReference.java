// Stands in for com.google.firebase.firestore.CollectionReference (firebase-firestore is not served
// here): a collection of the in-memory store, queried as a whole.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    /** A new document with a generated id; nothing is stored until it is written. */
    public DocumentReference document() {
        return document(firestore.newId());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collectionPath + "/" + id);
    }
}
