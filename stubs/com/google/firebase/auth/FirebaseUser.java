package com.google.firebase.auth;

/** Stand-in (see FirebaseAuth): a signed-up account. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
