// Stands in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here): a plain
// stand-in for the sign-in service; the anonymous sign-in always succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Result is null, unlike Firebase's AuthResult.
     */
    public Task<Void> signInAnonymously() {
        return Tasks.forResult(null);
    }
}
