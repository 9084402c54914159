// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served by the registry):
// the members the app calls, over an in-process store of collections of documents (field maps). What the
// backend would write into Firestore (teams, hometab, inbox) is written here through the same API (set).
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Map<String, Object>>> collections = new ConcurrentHashMap<>();
    private final Map<String, List<Runnable>> watchers = new ConcurrentHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        return docs == null ? new LinkedHashMap<>() : new LinkedHashMap<>(docs);
    }

    void write(String collection, String id, Map<String, Object> data) {
        synchronized (this) {
            Map<String, Map<String, Object>> docs = collections.computeIfAbsent(collection, c -> new LinkedHashMap<>());
            if (data == null) {
                docs.remove(id);
            } else {
                docs.put(id, data);
            }
        }
        List<Runnable> list = watchers.get(collection);
        if (list != null) {
            for (Runnable r : list) {
                r.run();
            }
        }
    }

    void addWatcher(String collection, Runnable watcher) {
        watchers.computeIfAbsent(collection, c -> new CopyOnWriteArrayList<>()).add(watcher);
    }

    void removeWatcher(String collection, Runnable watcher) {
        List<Runnable> list = watchers.get(collection);
        if (list != null) {
            list.remove(watcher);
        }
    }
}
