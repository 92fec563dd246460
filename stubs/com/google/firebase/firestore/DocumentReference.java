// Stands in for com.google.firebase.firestore.DocumentReference (firebase-firestore is not served here):
// one document of the in-memory store.
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the whole document with the given fields. */
    public Task<Void> set(Map<String, ?> data) {
        // The write is applied before the task is returned, so the task is already complete;
        // Firestore's task completes only once the server confirms.
        firestore.write(path, FirebaseFirestore.copyOf(data));
        return Tasks.forResult(null);
    }

    /** Writes the given fields over the document's others (SetOptions.merge()), making it if missing. */
    public Task<Void> set(Map<String, ?> data, SetOptions options) {
        synchronized (firestore.lock) {
            HashMap<String, Object> current = firestore.documents.get(path);
            HashMap<String, Object> merged = current == null ? new HashMap<String, Object>() : new HashMap<>(current);
            merged.putAll(FirebaseFirestore.copyOf(data));
            firestore.write(path, merged);
        }
        return Tasks.forResult(null);
    }

    /** Changes the given fields of an existing document; fails when there is no such document. */
    public Task<Void> update(Map<String, ?> data) {
        synchronized (firestore.lock) {
            HashMap<String, Object> current = firestore.documents.get(path);
            if (current == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            HashMap<String, Object> updated = new HashMap<>(current);
            updated.putAll(FirebaseFirestore.copyOf(data));
            firestore.write(path, updated);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore.lock) {
            return Tasks.forResult(new DocumentSnapshot(this, firestore.documents.get(path)));
        }
    }

    /** Reports the document now (exists() false when missing) and again after each change, until the activity stops. */
    public ListenerRegistration addSnapshotListener(Activity activity, final EventListener<DocumentSnapshot> listener) {
        return firestore.watch(firestore.new Watch() {
            private boolean delivered;
            private HashMap<String, Object> last;

            @Override
            void check() {
                HashMap<String, Object> now = firestore.documents.get(path);
                if (delivered && Objects.equals(now, last)) {
                    return;
                }
                delivered = true;
                last = now;
                final DocumentSnapshot snapshot = new DocumentSnapshot(DocumentReference.this, now);
                FirebaseFirestore.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!removed) {
                            listener.onEvent(snapshot, null);
                        }
                    }
                });
            }
        }, activity);
    }
}
