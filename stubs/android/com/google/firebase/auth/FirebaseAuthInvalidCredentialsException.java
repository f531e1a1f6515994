// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (the real SDK needs Google's servers): a wrong code or a malformed phone number.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
