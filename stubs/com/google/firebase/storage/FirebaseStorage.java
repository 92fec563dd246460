// Stands in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served here). The
// app only asks for the instance; its uploads go to its own server.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }
}
