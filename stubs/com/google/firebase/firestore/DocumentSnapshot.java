// Stands in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is not served here):
// a document's fields as they were when it was read.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final HashMap<String, Object> data;

    DocumentSnapshot(DocumentReference reference, HashMap<String, Object> data) {
        this.reference = reference;
        this.data = data == null ? null : FirebaseFirestore.copyOf(data);
    }

    public boolean exists() {
        return data != null;
    }

    /** A fresh HashMap of the fields on each call (null when the document doesn't exist). */
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copyOf(data);
    }

    public DocumentReference getReference() {
        return reference;
    }

    public String getId() {
        return reference.getId();
    }
}
