// Stands in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore is not served here):
// the documents a query matched, in query order, and what changed since the listener's last event.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {

    private final ArrayList<DocumentSnapshot> documents;
    private final ArrayList<DocumentChange> changes;

    QuerySnapshot(ArrayList<DocumentSnapshot> documents, ArrayList<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<>(changes);
    }
}
