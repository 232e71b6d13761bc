package com.google.firebase.auth;

/** Stand-in (see FirebaseAuth): an SMS code for a verification. */
public class PhoneAuthCredential {
}
