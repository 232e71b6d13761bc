package com.google.firebase.auth;

/** Stand-in (see FirebaseAuth): the account a sign-up or sign-in reached. */
public interface AuthResult {
    FirebaseUser getUser();
}
