// Stands in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served here):
// an in-memory document store shared by the whole process. Writes apply at once; listener events and
// task callbacks arrive on the main looper.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final Object lock = new Object();
    /** Every document by its full path, e.g. "Message/u1/u1u2/m7". */
    final TreeMap<String, HashMap<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Random random = new Random();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        synchronized (random) {
            for (int i = 0; i < 20; i++) {
                id.append(chars.charAt(random.nextInt(chars.length())));
            }
        }
        return id.toString();
    }

    /** Stores (or with null removes) a document and tells every listener whose view changed. */
    void write(String path, HashMap<String, Object> data) {
        synchronized (lock) {
            if (data == null) {
                documents.remove(path);
            } else {
                documents.put(path, data);
            }
            for (Watch watch : new ArrayList<>(watches)) {
                watch.check();
            }
        }
    }

    ListenerRegistration watch(final Watch watch, final Activity scope) {
        synchronized (lock) {
            watches.add(watch);
            watch.check();
        }
        if (scope != null) {
            // An activity-scoped listener ends when the activity stops.
            final Application application = scope.getApplication();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityStopped(Activity activity) {
                    if (activity == scope) {
                        watch.remove();
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            });
        }
        return watch;
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The stored form of a value, as Firestore gives values back: whole numbers as Long, other
     * numbers as Double, maps as HashMap and lists as ArrayList, copied all the way down.
     */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            HashMap<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            ArrayList<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        // Other values, Date and custom objects included, are kept as given; Firestore stores a
        // Date as a Timestamp and a custom object as a map.
        return value;
    }

    @SuppressWarnings("unchecked")
    static HashMap<String, Object> copyOf(Map<String, ?> data) {
        return (HashMap<String, Object>) normalize(data);
    }

    /** A live listener: check() runs after every write, under the lock, and posts an event if its view changed. */
    abstract class Watch implements ListenerRegistration {
        volatile boolean removed;

        abstract void check();

        @Override
        public void remove() {
            synchronized (lock) {
                removed = true;
                watches.remove(this);
            }
        }
    }
}
