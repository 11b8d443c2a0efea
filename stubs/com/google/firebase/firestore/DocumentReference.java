// Stand-in for Cloud Firestore (not served): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    /** Replaces the document with the object's properties, or the map's entries. */
    public Task<Void> set(Object data) {
        // The returned Task is already complete, where Firestore completes it once the server
        // acknowledges the write.
        return store.write(path, Mapper.toMap(data));
    }

    /** Changes one field; fails, as the real one does, when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        // The field name is taken as one literal key here; Firestore reads dots in it as a path
        // into nested maps.
        synchronized (store) {
            Map<String, Object> data = store.documents.get(path);
            if (data == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            data = Mapper.copy(data);
            if (value instanceof FieldValue) {
                List<Object> array = data.get(field) instanceof List
                        ? new ArrayList<>((List<?>) data.get(field)) : new ArrayList<>();
                ((FieldValue) value).applyTo(array);
                data.put(field, array);
            } else {
                data.put(field, Mapper.toValue(value));
            }
            return store.write(path, data);
        }
    }

    /** The listener hears the current state at once, then each change, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (store) {
            store.listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        }
        store.deliver(path, listener);
        return () -> {
            synchronized (store) {
                List<EventListener<DocumentSnapshot>> registered = store.listeners.get(path);
                if (registered != null) {
                    registered.remove(listener);
                }
            }
        };
    }
}
