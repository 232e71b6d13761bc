package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in (see FirebaseAuth): the types of the phone sign-in, which needs an SMS service. */
public class PhoneAuthProvider {
    /**
     * Both arguments are ignored here. Firebase keeps them in the credential.
     */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential();
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
