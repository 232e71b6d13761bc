package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in (see FirebaseDatabase): a path, optionally narrowed to the children whose child orderBy equals a value. */
public class Query {
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(List<String> path, String orderBy, String equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().deliver(this, listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(listener);
    }

    Object select() {
        Object node = FirebaseDatabase.getInstance().get(path);
        if (equalTo == null || !(node instanceof Map)) {
            return equalTo == null ? node : null;
        }
        Map<String, Object> matches = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : FirebaseDatabase.cast(node).entrySet()) {
            Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
            // A number matches its string form here, so 41 matches "41"; Firebase compares by
            // type, so equalTo with a string matches only string values.
            if (value != null && equalTo.equals(String.valueOf(value))) {
                matches.put(child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), select());
    }
}
