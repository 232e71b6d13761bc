package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Firebase Realtime Database (not served by any registry): one in-memory tree of
 * values, kept for the life of the process. Nodes are maps, leaves are strings, numbers or
 * booleans; beans are stored through Gson. Listeners are called on the main thread, as Firebase
 * calls them, and a lasting listener again each time the data it watches changes, until it is removed.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private static final Gson gson = new Gson();
    private Map<String, Object> root = new LinkedHashMap<>();
    private final List<Listening> listening = new ArrayList<>();
    private long pushes;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void set(List<String> path, Object value) {
        // Beans go through Gson, which reads fields, private ones too. Firebase reads public
        // getters and fields.
        Object tree = put(root, path, 0, plain(gson.toJsonTree(value)));
        root = tree instanceof Map ? cast(tree) : new LinkedHashMap<>();
        for (Listening l : listening) {
            Object now = l.query.select();
            if (!Objects.equals(now, l.last)) {
                l.last = now;
                deliver(l.query, l.listener);
            }
        }
    }

    synchronized String pushKey() {
        // Unlike Firebase's 20-character keys, these are "-N", 13 time digits and a 6-digit count:
        // 21 characters.
        return String.format("-N%013d%06d", System.currentTimeMillis(), ++pushes);
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        listening.add(new Listening(query, listener));
        deliver(query, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listening.removeIf(l -> l.listener == listener);
    }

    void deliver(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = query.snapshot();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** A copy of node with value at path; the old maps stay as they were, so snapshots keep their data. */
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map ? new LinkedHashMap<>(cast(node)) : new LinkedHashMap<>();
        Object child = put(copy.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            copy.remove(path.get(depth));
        } else {
            copy.put(path.get(depth), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Object plain(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object value = plain(e.getValue());
                if (value != null) {
                    map.put(e.getKey(), value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonNull()) {
            return null;
        }
        if (json.getAsJsonPrimitive().isBoolean()) {
            return json.getAsBoolean();
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            double number = json.getAsDouble();
            return number == Math.rint(number) ? (Object) json.getAsLong() : (Object) number;
        }
        return json.getAsString();
    }

    static <T> T convert(Object value, Class<T> type) {
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), type);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object node) {
        return (Map<String, Object>) node;
    }

    private static class Listening {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Listening(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
            this.last = query.select();
        }
    }
}
