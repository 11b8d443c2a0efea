// Stand-in for Cloud Firestore (not served): a real in-memory document store, one per process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Documents live only in this process's memory, where Firestore keeps them on its servers and in a
 * local cache, so nothing here survives a restart.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Stored documents by path ("Images/abc"), in the order they were first written. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new LinkedHashMap<>();
    private int nextId;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, path);
    }

    synchronized String newId() {
        // Ids here are a counter zero-padded to 20 digits, so generated documents sort by
        // creation; Firestore's ids are random.
        return String.format("%020d", ++nextId);
    }

    synchronized Task<Void> write(String path, Map<String, Object> data) {
        documents.put(path, data);
        notifyListeners(path);
        return Tasks.forResult(null);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(this, path, data == null ? null : Mapper.copy(data));
    }

    synchronized List<DocumentSnapshot> collectionSnapshots(String collection) {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(collection + "/") && path.indexOf('/', collection.length() + 1) < 0) {
                out.add(new QueryDocumentSnapshot(this, path, Mapper.copy(entry.getValue())));
            }
        }
        return out;
    }

    /** Listeners hear about changes on the main thread, after the write, as the real client does. */
    void notifyListeners(String path) {
        List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
        if (registered == null) {
            return;
        }
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(registered)) {
            deliver(path, listener);
        }
    }

    void deliver(String path, EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
            if (registered != null && registered.contains(listener)) {
                listener.onEvent(snapshot(path), null);
            }
        });
    }
}
