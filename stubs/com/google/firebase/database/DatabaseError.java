package com.google.firebase.database;

/** Stand-in (see FirebaseDatabase): the in-memory tree never refuses a read, so nothing makes one. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
